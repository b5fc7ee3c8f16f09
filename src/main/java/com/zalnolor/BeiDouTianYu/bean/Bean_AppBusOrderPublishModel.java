/*
 * Carries order data as plain values: a numeric code plus a list of order records. Each record
 * holds shipping and receiving addresses and contacts, date strings, truck requirements, prices,
 * status strings, an optional shipper profile and a list of cargo lines. Nothing in these types
 * parses, validates or computes; values enter only through setters or through whatever writes the
 * fields directly, and leave through getters unchanged. All types implement Serializable, so one
 * record with its nested shipper and cargo objects can be written as a single object graph, while
 * OrderDetailsBean pairs a code with one DataBean instead of a list.
 */
package com.zalnolor.BeiDouTianYu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested types, so the JVM derives one from each
 * class's shape; adding, removing or retyping a field changes it, and objects serialized before
 * such a change fail to read back with InvalidClassException.
 */
public class Bean_AppBusOrderPublishModel implements Serializable {

    /**
     * Primitive, so it reads 0 until setCode or a field-writing mapper assigns it; a caller cannot
     * tell an unset code from a real 0.
     */
    private int code;
    /**
     * Null until setData runs; getData hands out this same list reference, so a caller that adds
     * or removes items changes the bean's own contents.
     */
    private List<DataBean> data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an outer Bean_AppBusOrderPublishModel. Its List field
     * is typed by interface, so serializing a record succeeds only if the actual list object is
     * serializable, as ArrayList is; a list class that is not would raise
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String _id;
        private String effect_shipment_time;
        private String effect_unload_time;
        private String margin_payment_time;
        private String publish_date;
        private String vendee_address;
        private String vendee_address_area;
        private String vendee_address_city;
        private String vendee_address_province;
        private String loading_date;
        private String cargo_desc;
        private String vendee_contact_phone;
        private String vendee_contact;
        private String ship_address;
        private String ship_address_area;
        private String ship_address_city;
        private String ship_address_province;
        private String ship_contact;
        private String ship_contact_phone;
        /**
         * The status strings are stored as given; no code here relates shipper_status,
         * trucker_status and status to one another or checks their values.
         */
        private String shipper_status;
        /**
         * Truck length and type are free text; nothing in this class limits them to a fixed set.
         */
        private String truck_length;
        private String trucker_status;
        private String truck_type;
        /**
         * unit_price and real_freight are text while total_price is a double, so arithmetic across
         * them needs parsing first, and a non-numeric string makes Double.parseDouble throw
         * NumberFormatException.
         */
        private String unit_price;
        /**
         * The two need flags are ints, not booleans; they read 0 until set, and nothing here
         * restricts them to particular values.
         */
        private int is_need_invoice;
        private int is_need_receipt;
        /**
         * A binary double, so decimal amounts are approximate: 0.1 + 0.2 gives
         * 0.30000000000000004, which matters if totals are summed or compared for equality.
         */
        private double total_price;
        private String real_freight;
        private String status;
        private String haulier_id;
        /**
         * Null until setShipper_info runs; callers must check it before reaching into the
         * shipper's getters or they get a NullPointerException.
         */
        private ShipperInfo shipper_info;
        private List<CargoListBean> cargo_list;
        private int cod;
        /**
         * Each receipt picture field holds a single string; this class does no path or URL
         * handling on it.
         */
        private String loading_receipt_pic;
        private String unload_receipt_pic;

        /**
         * Declared apart from the other fields but handled like them: stored and returned as a raw
         * string with no date parsing, so its format is whatever the setter received.
         */
        private String landing_date;

        /**
         * Every accessor in these types is a plain field read or write with no checks, so null or
         * malformed strings are accepted and returned as is.
         */
        public String getReal_freight() {
            return real_freight;
        }

        public void setReal_freight(String real_freight) {
            this.real_freight = real_freight;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getShip_contact() {
            return ship_contact;
        }

        public void setShip_contact(String ship_contact) {
            this.ship_contact = ship_contact;
        }

        public String getShip_contact_phone() {
            return ship_contact_phone;
        }

        public void setShip_contact_phone(String ship_contact_phone) {
            this.ship_contact_phone = ship_contact_phone;
        }

        public String getShip_address() {
            return ship_address;
        }

        public void setShip_address(String ship_address) {
            this.ship_address = ship_address;
        }

        public String getShip_address_area() {
            return ship_address_area;
        }

        public void setShip_address_area(String ship_address_area) {
            this.ship_address_area = ship_address_area;
        }

        public String getShip_address_city() {
            return ship_address_city;
        }

        public void setShip_address_city(String ship_address_city) {
            this.ship_address_city = ship_address_city;
        }

        public String getShip_address_province() {
            return ship_address_province;
        }

        public void setShip_address_province(String ship_address_province) {
            this.ship_address_province = ship_address_province;
        }

        public String getCargo_desc() {
            return cargo_desc;
        }

        public void setCargo_desc(String cargo_desc) {
            this.cargo_desc = cargo_desc;
        }

        public String getLoading_date() {
            return loading_date;
        }

        public void setLoading_date(String loading_date) {
            this.loading_date = loading_date;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getVendee_contact() {
            return vendee_contact;
        }

        public void setVendee_contact(String vendee_contact) {
            this.vendee_contact = vendee_contact;
        }

        public String getVendee_contact_phone() {
            return vendee_contact_phone;
        }

        public void setVendee_contact_phone(String vendee_contact_phone) {
            this.vendee_contact_phone = vendee_contact_phone;
        }

        public String getVendee_address() {
            return vendee_address;
        }

        public void setVendee_address(String vendee_address) {
            this.vendee_address = vendee_address;
        }

        public String getVendee_address_city() {
            return vendee_address_city;
        }

        public void setVendee_address_city(String vendee_address_city) {
            this.vendee_address_city = vendee_address_city;
        }

        public String getVendee_address_area() {
            return vendee_address_area;
        }

        public void setVendee_address_area(String vendee_address_area) {
            this.vendee_address_area = vendee_address_area;
        }

        public String getVendee_address_province() {
            return vendee_address_province;
        }

        public void setVendee_address_province(String vendee_address_province) {
            this.vendee_address_province = vendee_address_province;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public String getPublish_date() {
            return publish_date;
        }

        public void setPublish_date(String publish_date) {
            this.publish_date = publish_date;
        }

        public int getCod() {
            return cod;
        }

        public void setCod(int cod) {
            this.cod = cod;
        }

        public String getLoading_receipt_pic() {
            return loading_receipt_pic;
        }

        public void setLoading_receipt_pic(String loading_receipt_pic) {
            this.loading_receipt_pic = loading_receipt_pic;
        }

        public String getUnload_receipt_pic() {
            return unload_receipt_pic;
        }

        public void setUnload_receipt_pic(String unload_receipt_pic) {
            this.unload_receipt_pic = unload_receipt_pic;
        }

        public String getLanding_date() {
            return landing_date;
        }

        public void setLanding_date(String landing_date) {
            this.landing_date = landing_date;
        }

        public String getTruck_length() {
            return truck_length;
        }

        public void setTruck_length(String truck_length) {
            this.truck_length = truck_length;
        }

        public String getTruck_type() {
            return truck_type;
        }

        public void setTruck_type(String truck_type) {
            this.truck_type = truck_type;
        }

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getHaulier_id() {
            return haulier_id;
        }

        public void setHaulier_id(String haulier_id) {
            this.haulier_id = haulier_id;
        }

        public String getShipper_status() {
            return shipper_status;
        }

        public void setShipper_status(String shipper_status) {
            this.shipper_status = shipper_status;
        }

        public String getTrucker_status() {
            return trucker_status;
        }

        public void setTrucker_status(String trucker_status) {
            this.trucker_status = trucker_status;
        }

        public int getIs_need_receipt() {
            return is_need_receipt;
        }

        public void setIs_need_receipt(int is_need_receipt) {
            this.is_need_receipt = is_need_receipt;
        }

        public int getIs_need_invoice() {
            return is_need_invoice;
        }

        public void setIs_need_invoice(int is_need_invoice) {
            this.is_need_invoice = is_need_invoice;
        }

        public String getMargin_payment_time() {
            return margin_payment_time;
        }

        public void setMargin_payment_time(String margin_payment_time) {
            this.margin_payment_time = margin_payment_time;
        }

        public String getEffect_shipment_time() {
            return effect_shipment_time;
        }

        public void setEffect_shipment_time(String effect_shipment_time) {
            this.effect_shipment_time = effect_shipment_time;
        }

        public String getEffect_unload_time() {
            return effect_unload_time;
        }

        public void setEffect_unload_time(String effect_unload_time) {
            this.effect_unload_time = effect_unload_time;
        }

        /**
         * Returns the stored list itself, possibly null; modifying it modifies this record.
         */
        public List<CargoListBean> getCargo_list() {
            return cargo_list;
        }

        public void setCargo_list(List<CargoListBean> cargo_list) {
            this.cargo_list = cargo_list;
        }

        public ShipperInfo getShipper_info() {
            return shipper_info;
        }

        public void setShipper_info(ShipperInfo shipper_info) {
            this.shipper_info = shipper_info;
        }

        /**
         * Quantity, volume and price are strings here while cargo_forehead and cargo_premium are
         * doubles defaulting to 0.0, so an unset numeric value reads as 0.0, not null.
         */
        public static class CargoListBean implements Serializable {

            private String cargo_quantity;
            private String cargo_volume;
            private String cargo_price;
            private String cargo_type;
            private double cargo_forehead;
            private double cargo_premium;

            public String getCargo_type() {
                return cargo_type;
            }

            public void setCargo_type(String cargo_type) {
                this.cargo_type = cargo_type;
            }

            public String getCargo_quantity() {
                return cargo_quantity;
            }

            public void setCargo_quantity(String cargo_quantity) {
                this.cargo_quantity = cargo_quantity;
            }

            public String getCargo_volume() {
                return cargo_volume;
            }

            public void setCargo_volume(String cargo_volume) {
                this.cargo_volume = cargo_volume;
            }

            public String getCargo_price() {
                return cargo_price;
            }

            public void setCargo_price(String cargo_price) {
                this.cargo_price = cargo_price;
            }

            public double getCargo_forehead() {
                return cargo_forehead;
            }

            public void setCargo_forehead(double cargo_forehead) {
                this.cargo_forehead = cargo_forehead;
            }

            public double getCargo_premium() {
                return cargo_premium;
            }

            public void setCargo_premium(double cargo_premium) {
                this.cargo_premium = cargo_premium;
            }
        }

        /**
         * Fields are capitalized; setters whose parameter name differs only in case assign without
         * this, which works because Java names are case-sensitive, while the IDImageBack,
         * IDImageFront and IDNumber setters reuse the field name and so need this.
         */
        public static class ShipperInfo implements Serializable {

            private String Name;
            private String DoorImage;
            private String IDImageBack;
            private int IsValidated;
            private int OwnerType;
            private String IDImageFront;
            /**
             * A long here, so it can hold values beyond the int maximum of 2,147,483,647; defaults
             * to 0.
             */
            private long UserId;
            private String Id;
            private String IDNumber;
            private String PersonImage;
            private String LegalPerson;
            private String BusLicNo;
            private String Contracter;
            /**
             * The only boxed field in ShipperInfo: it stays null unless set, unlike IsValidated
             * and OwnerType, which default to 0.
             */
            private Boolean LogisticsFlag;
            private String BusLicImage;
            private String Location;

            public String getIDImageBack() {
                return IDImageBack;
            }

            public void setIDImageBack(String IDImageBack) {
                this.IDImageBack = IDImageBack;
            }

            public int getIsValidated() {
                return IsValidated;
            }

            /**
             * If the parameter were renamed to IsValidated, this line would assign the parameter
             * to itself and leave the field unchanged; keep distinct names or write
             * this.IsValidated.
             */
            public void setIsValidated(int isValidated) {
                IsValidated = isValidated;
            }

            public String getName() {
                return Name;
            }

            public void setName(String name) {
                Name = name;
            }

            public String getDoorImage() {
                return DoorImage;
            }

            public void setDoorImage(String doorImage) {
                DoorImage = doorImage;
            }

            public int getOwnerType() {
                return OwnerType;
            }

            public void setOwnerType(int ownerType) {
                OwnerType = ownerType;
            }

            public String getIDImageFront() {
                return IDImageFront;
            }

            public void setIDImageFront(String IDImageFront) {
                this.IDImageFront = IDImageFront;
            }

            public long getUserId() {
                return UserId;
            }

            public void setUserId(long userId) {
                UserId = userId;
            }

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getIDNumber() {
                return IDNumber;
            }

            public void setIDNumber(String IDNumber) {
                this.IDNumber = IDNumber;
            }

            public String getPersonImage() {
                return PersonImage;
            }

            public void setPersonImage(String personImage) {
                PersonImage = personImage;
            }

            public String getLegalPerson() {
                return LegalPerson;
            }

            public void setLegalPerson(String legalPerson) {
                LegalPerson = legalPerson;
            }

            public String getBusLicNo() {
                return BusLicNo;
            }

            public void setBusLicNo(String busLicNo) {
                BusLicNo = busLicNo;
            }

            public String getContracter() {
                return Contracter;
            }

            public void setContracter(String contracter) {
                Contracter = contracter;
            }

            /**
             * May return null; writing if (info.getLogisticsFlag()) auto-unboxes and throws
             * NullPointerException when the flag was never set, whereas Boolean.TRUE.equals(...)
             * treats null as false.
             */
            public Boolean getLogisticsFlag() {
                return LogisticsFlag;
            }

            public void setLogisticsFlag(Boolean logisticsFlag) {
                LogisticsFlag = logisticsFlag;
            }

            public String getBusLicImage() {
                return BusLicImage;
            }

            public void setBusLicImage(String busLicImage) {
                BusLicImage = busLicImage;
            }

            public String getLocation() {
                return Location;
            }

            public void setLocation(String location) {
                Location = location;
            }
        }
    }




    /**
     * An inner, non-static class: each instance holds a hidden reference to an enclosing
     * Bean_AppBusOrderPublishModel, must be created as outer.new OrderDetailsBean(), and when
     * serialized writes that enclosing object along with itself.
     */
    public class OrderDetailsBean implements Serializable{

        private int code;
        /**
         * DataBean here resolves to the nested static record type above, so this single order
         * carries the same fields as each list element.
         */
        private DataBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

    }

}
