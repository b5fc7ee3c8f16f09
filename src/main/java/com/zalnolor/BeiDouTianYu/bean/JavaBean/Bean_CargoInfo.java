/*
 * Carries one cargo entry as a Serializable value: quantity, price, type and volume as text, plus
 * two double amounts. Fields are filled and read only through the matching setters and getters,
 * with no conversion between them.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape. Adding or
 * removing a field therefore makes instances serialized earlier fail to deserialize.
 */
public class Bean_CargoInfo implements Serializable
{
    /**
     * 出售数量
     */
    private String cargoQuantity;
    /**
     * 出售价格
     */
    private String cargoPrice;
    /**
     * 货物类型
     */
    private String cargoType;
    /**
     * 货物体积
     */
    private String cargoVolume;
    /**
     * 货物前额
     */
    private double cargoForehead;
    /**
     * 货物溢价
     */
    private double cargoPremium;

    /**
     * Unlike the text fields, this returns 0.0 rather than null when never set.
     */
    public double getCargoForehead()
    {
        return cargoForehead;
    }

    public void setCargoForehead(double cargoForehead)
    {
        this.cargoForehead = cargoForehead;
    }

    public double getCargoPremium()
    {
        return cargoPremium;
    }

    public void setCargoPremium(double cargoPremium)
    {
        this.cargoPremium = cargoPremium;
    }

    public String getCargoPrice()
    {
        return cargoPrice;
    }

    public void setCargoPrice(String cargoPrice)
    {
        this.cargoPrice = cargoPrice;
    }

    public String getCargoQuantity()
    {
        return cargoQuantity;
    }

    public void setCargoQuantity(String cargoQuantity)
    {
        this.cargoQuantity = cargoQuantity;
    }

    public String getCargoType()
    {
        return cargoType;
    }

    public void setCargoType(String cargoType)
    {
        this.cargoType = cargoType;
    }

    public String getCargoVolume()
    {
        return cargoVolume;
    }

    public void setCargoVolume(String cargoVolume)
    {
        this.cargoVolume = cargoVolume;
    }
}
