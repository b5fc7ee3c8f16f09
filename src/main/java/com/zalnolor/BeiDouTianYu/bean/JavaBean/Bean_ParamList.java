/*
 * Parameter list reply: the JavaBaseBean status, then response.list of code and value pairs.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

import java.util.List;

/**
 * 参数列表（shipperApi/getParameterList），数据在 response.list
 */
public class Bean_ParamList extends JavaBaseBean
{
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public static class ResponseBean
    {
        private List<ListBean> list;

        public List<ListBean> getList()
        {
            return list;
        }

        public static class ListBean
        {
            /**
             * The field names keep the JSON key spelling, so deserialization matches them without
             * annotations.
             */
            private String enum_code;
            private String enum_value;

            public String getEnum_code()
            {
                return enum_code;
            }

            public String getEnum_value()
            {
                return enum_value;
            }
        }
    }
}
