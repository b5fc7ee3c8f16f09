/*
 * Models a car-info reply in three nested levels: Bean_CarInfo holds a response, the response
 * holds one cont record plus an untyped list, and the cont record carries a single vehicle's
 * values. Each member is a plain field with a getter and setter, and nothing validates, converts
 * or links values. Every read returns exactly what the last set stored, or the Java default when
 * nothing was set: null for references, or 0 for the two long fields.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

public class Bean_CarInfo extends JavaBaseBean
{

    /**
     * Null until setResponse runs, so a chain such as getResponse().getCont().getId() must check
     * both the response and the cont level, or it throws a NullPointerException.
     */
    private ResponseBean response;

    public ResponseBean getResponse()
    {
        return response;
    }

    public void setResponse(ResponseBean response)
    {
        this.response = response;
    }

    /**
     * Declared static, so it can be created without an enclosing Bean_CarInfo instance; ContBean
     * inside it is static for the same reason, so each level can be built on its own.
     */
    public static class ResponseBean
    {
        private ContBean cont;
        /**
         * Typed as Object, so a reader must cast whatever was stored, and a cast to the wrong type
         * fails at runtime with ClassCastException.
         */
        private Object list;

        public Object getList()
        {
            return list;
        }

        public void setList(Object list)
        {
            this.list = list;
        }

        public ContBean getCont()
        {
            return cont;
        }

        public void setCont(ContBean cont)
        {
            this.cont = cont;
        }

        /**
         * Flat record of one vehicle in which no field depends on another. It has no constructor
         * of its own, so a new instance starts with every String null and both timestamps 0.
         */
        public static class ContBean
        {
            private String carBrand;
            /**
             * Height, length, width, tonnage and volume are held as text, so numeric use needs
             * parsing by the caller: Double.parseDouble("9.6") gives 9.6, while null or
             * non-numeric text throws.
             */
            private String carHeight;
            private String carLength;
            private String carMask;
            private String carMaskColor;
            private String carTonnage;
            private String carWidth;
            /**
             * createDt and modifyDt are primitive longs, so an unset time reads as 0 and cannot be
             * told apart from an explicit 0.
             */
            private long createDt;
            private String createOpid;
            private String id;
            private String licensePic;
            private long modifyDt;
            private String modifyOpid;
            private String transportType;
            private String transportTypeName;
            private String vehicle45Pic;
            private String vehicleBackPic;
            private String vehicleFrontPic;
            private String vehicleInsidePic;
            private String vehicleLicense;
            private String userId;
            /**
             * carMaskColorName, truckLengthTypeName, carBrandName, carTypeName and
             * transportTypeName each sit beside a matching code field. The two halves of every
             * pair are stored separately and are never synced.
             */
            private String carMaskColorName;
            private String carVolume;
            private String truckLengthType;
            private String truckLengthTypeName;
            private String carBrandName;
            private String carTypeName;
            private String carType;

            /**
             * Returns null when no id was set; no identifier is generated here.
             */
            public String getId()
            {
                return id;
            }

            public void setId(String id)
            {
                this.id = id;
            }

            public String getCreateOpid()
            {
                return createOpid;
            }

            public void setCreateOpid(String createOpid)
            {
                this.createOpid = createOpid;
            }

            public long getCreateDt()
            {
                return createDt;
            }

            public void setCreateDt(long createDt)
            {
                this.createDt = createDt;
            }

            public String getModifyOpid()
            {
                return modifyOpid;
            }

            public void setModifyOpid(String modifyOpid)
            {
                this.modifyOpid = modifyOpid;
            }

            /**
             * Like getCreateDt, this yields 0 when unset, and nothing keeps it at or after
             * createDt.
             */
            public long getModifyDt()
            {
                return modifyDt;
            }

            public void setModifyDt(long modifyDt)
            {
                this.modifyDt = modifyDt;
            }

            public String getUserId()
            {
                return userId;
            }

            public void setUserId(String userId)
            {
                this.userId = userId;
            }

            public String getCarMask()
            {
                return carMask;
            }

            public void setCarMask(String carMask)
            {
                this.carMask = carMask;
            }

            /**
             * Returns only the colour code field. Its display text is read through
             * getCarMaskColorName and can disagree with this value if only one of the two was set.
             */
            public String getCarMaskColor()
            {
                return carMaskColor;
            }

            public void setCarMaskColor(String carMaskColor)
            {
                this.carMaskColor = carMaskColor;
            }

            /**
             * Returns the stored text unchanged, so "9.6" stays the string "9.6"; units and
             * rounding are left to the caller.
             */
            public String getCarLength()
            {
                return carLength;
            }

            public void setCarLength(String carLength)
            {
                this.carLength = carLength;
            }

            public String getCarWidth()
            {
                return carWidth;
            }

            public void setCarWidth(String carWidth)
            {
                this.carWidth = carWidth;
            }

            public String getCarHeight()
            {
                return carHeight;
            }

            public void setCarHeight(String carHeight)
            {
                this.carHeight = carHeight;
            }

            public String getCarTonnage()
            {
                return carTonnage;
            }

            public void setCarTonnage(String carTonnage)
            {
                this.carTonnage = carTonnage;
            }

            public String getCarBrand()
            {
                return carBrand;
            }

            public void setCarBrand(String carBrand)
            {
                this.carBrand = carBrand;
            }

            /**
             * setCarType does not refresh carTypeName, so after a change the caller must set both
             * fields.
             */
            public String getCarType()
            {
                return carType;
            }

            public void setCarType(String carType)
            {
                this.carType = carType;
            }

            /**
             * transportType and transportTypeName follow the same rule: each setter writes only
             * its own field.
             */
            public String getTransportType()
            {
                return transportType;
            }

            public void setTransportType(String transportType)
            {
                this.transportType = transportType;
            }

            public String getVehicleLicense()
            {
                return vehicleLicense;
            }

            public void setVehicleLicense(String vehicleLicense)
            {
                this.vehicleLicense = vehicleLicense;
            }

            /**
             * Returns whatever text was last stored in licensePic; this class neither loads nor
             * checks it.
             */
            public String getLicensePic()
            {
                return licensePic;
            }

            public void setLicensePic(String licensePic)
            {
                this.licensePic = licensePic;
            }

            public String getVehicleFrontPic()
            {
                return vehicleFrontPic;
            }

            public void setVehicleFrontPic(String vehicleFrontPic)
            {
                this.vehicleFrontPic = vehicleFrontPic;
            }

            public String getVehicleBackPic()
            {
                return vehicleBackPic;
            }

            public void setVehicleBackPic(String vehicleBackPic)
            {
                this.vehicleBackPic = vehicleBackPic;
            }

            public String getVehicle45Pic()
            {
                return vehicle45Pic;
            }

            public void setVehicle45Pic(String vehicle45Pic)
            {
                this.vehicle45Pic = vehicle45Pic;
            }

            public String getCarMaskColorName()
            {
                return carMaskColorName;
            }

            public void setCarMaskColorName(String carMaskColorName)
            {
                this.carMaskColorName = carMaskColorName;
            }

            public String getCarVolume()
            {
                return carVolume;
            }

            public void setCarVolume(String carVolume)
            {
                this.carVolume = carVolume;
            }

            /**
             * truckLengthType is a separate value from carLength; setting one has no effect on the
             * other.
             */
            public String getTruckLengthType()
            {
                return truckLengthType;
            }

            public void setTruckLengthType(String truckLengthType)
            {
                this.truckLengthType = truckLengthType;
            }

            public String getTruckLengthTypeName()
            {
                return truckLengthTypeName;
            }

            public void setTruckLengthTypeName(String truckLengthTypeName)
            {
                this.truckLengthTypeName = truckLengthTypeName;
            }

            public String getCarBrandName()
            {
                return carBrandName;
            }

            public void setCarBrandName(String carBrandName)
            {
                this.carBrandName = carBrandName;
            }

            public String getCarTypeName()
            {
                return carTypeName;
            }

            public void setCarTypeName(String carTypeName)
            {
                this.carTypeName = carTypeName;
            }

            public String getTransportTypeName()
            {
                return transportTypeName;
            }

            public void setTransportTypeName(String transportTypeName)
            {
                this.transportTypeName = transportTypeName;
            }

            public String getVehicleInsidePic()
            {
                return vehicleInsidePic;
            }

            public void setVehicleInsidePic(String vehicleInsidePic)
            {
                this.vehicleInsidePic = vehicleInsidePic;
            }
        }
    }
}
