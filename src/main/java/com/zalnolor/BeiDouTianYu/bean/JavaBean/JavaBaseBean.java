/*
 * Base of every reply wrapper. With no setters, code and msg are set only by deserialization, and
 * an absent code reads as 0.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

/**
 * 新接口返回的公共部分：{"code":200,"msg":"…","response":{…}}，code 为 200 表示成功
 */
public class JavaBaseBean
{
    private int code;
    private String msg;

    public int getCode()
    {
        return code;
    }

    public String getMsg()
    {
        return msg;
    }
}
