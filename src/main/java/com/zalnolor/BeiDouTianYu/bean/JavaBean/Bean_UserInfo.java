/*
 * User profile reply: the JavaBaseBean status, then response.cont with Alipay account names,
 * balance, the identity and vehicle verification flags, name, photo and score. Every nested level
 * is null when the reply omits it, and the values arrive only through deserialization because
 * there are no setters.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

/**
 * 用户信息（busUser/userInfo），数据在 response.cont
 */
public class Bean_UserInfo extends JavaBaseBean
{
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public static class ResponseBean
    {
        private ContBean cont;

        public ContBean getCont()
        {
            return cont;
        }

        public static class ContBean
        {
            private String alipayUsername;
            private String alipayRealname;
            /**
             * A missing balance leaves the primitive at 0.0, which cannot be told apart from a
             * real zero balance.
             */
            private double balance;
            private String isValidate;// "1" 已认证
            private String isCarValidate;// "1" 车辆已认证
            private String name;
            private String personalPhoto;
            /**
             * score is a string, so it must be parsed before any arithmetic.
             */
            private String score;

            public String getAlipayUsername()
            {
                return alipayUsername;
            }

            public String getAlipayRealname()
            {
                return alipayRealname;
            }

            public double getBalance()
            {
                return balance;
            }

            public String getIsValidate()
            {
                return isValidate;
            }

            public String getIsCarValidate()
            {
                return isCarValidate;
            }

            public String getName()
            {
                return name;
            }

            public String getPersonalPhoto()
            {
                return personalPhoto;
            }

            public String getScore()
            {
                return score;
            }
        }
    }
}
