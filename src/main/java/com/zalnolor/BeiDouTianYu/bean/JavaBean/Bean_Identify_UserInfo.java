/*
 * Driver identity reply: the JavaBaseBean status, then response.cont with the driver's name, ID
 * number, address, photo and the two ID card image fields. With no setters, every value arrives
 * only through deserialization, and cont is null when the reply lacks it.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

/**
 * 司机身份信息（busUser/driverInfo），数据在 response.cont
 */
public class Bean_Identify_UserInfo extends JavaBaseBean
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
            /**
             * Every identity value is kept as a string, including idNumber, so no numeric
             * conversion can alter it.
             */
            private String id;
            private String driverName;
            private String idNumber;
            private String address;
            private String personalPhoto;
            private String idImage1;// 身份证正面
            private String idImage2;// 身份证反面

            public String getId()
            {
                return id;
            }

            public String getDriverName()
            {
                return driverName;
            }

            public String getIdNumber()
            {
                return idNumber;
            }

            public String getAddress()
            {
                return address;
            }

            public String getPersonalPhoto()
            {
                return personalPhoto;
            }

            public String getIdImage1()
            {
                return idImage1;
            }

            public String getIdImage2()
            {
                return idImage2;
            }
        }
    }
}
