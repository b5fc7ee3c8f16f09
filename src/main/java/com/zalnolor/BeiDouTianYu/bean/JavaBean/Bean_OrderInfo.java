/*
 * Holds one order's full detail as a Serializable value. It covers shipping and receiving contacts
 * and addresses, truck requirements, prices, per-party statuses and timestamps, receipt and reject
 * data, and the personal and company profile of the related member. Every field has a getter and
 * setter that store and return it unchanged, with no validation, formatting or cross-field logic.
 * Consistency between related fields, such as a status and its timestamps, therefore rests
 * entirely on whoever fills the object. Text fields read null, and long or double fields read 0,
 * until set.
 */
package com.zalnolor.BeiDouTianYu.bean.JavaBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Any
 * added, removed or retyped field changes it and makes instances serialized before the change
 * unreadable.
 */
public class Bean_OrderInfo implements Serializable // 订单详情
{
    //    出货单编号
    private String id;                    //    装货日期
    /**
     * loadingDate and landingDate are text, while createDt and modifyDt are longs, so dates reach
     * this class in two forms and are never converted between them.
     */
    private String loadingDate;                //    卸货日期
    private String landingDate;                //    是否需要发票
    /**
     * isNeedInvoice and isNeedReceipt are strings, not booleans. Their accepted values come from
     * whoever sets them, and an unset flag reads null.
     */
    private String isNeedInvoice;                //    是否需要回执单
    /**
     * totalPrice is text, whereas realFreight below is a double, so the two amounts cannot be
     * compared without parsing totalPrice first.
     */
    private String isNeedReceipt;                //    总价
    private String totalPrice;                //    用户类型
    private String userType;                //    创建人
    private String createOpid;                //    创建日期
    /**
     * A primitive long, so an unset creation time reads as 0, which callers cannot tell apart from
     * an explicit 0.
     */
    private long createDt;            //    发单账户
    private String shipperId;                //    出货人
    private String shipContact;                //    出货人电话
    private String shipContactPhone;                //    收货人
    private String vendeeContact;            //    收货人电话
    private String vendeeContactPhone;                    //    装货地址省
    /**
     * The ship address is split into province, city, area and street fields, and the vendee
     * address mirrors that split. Nothing joins them, so a full address must be assembled by the
     * caller, for example province + city + area + shipAddress.
     */
    private String shipAddressProvince;            //    装货地址市
    private String shipAddressCity;        //    装货地址区
    private String shipAddressArea;    //    装货地址
    private String shipAddress;                //    收货地址省
    private String vendeeAddressProvince;            //    收货地址市
    private String vendeeAddressCity;        //    收货地址区
    private String vendeeAddressArea;    //    收货地址
    private String vendeeAddress;                //    交币数
    /**
     * The only double among the money fields; it reads 0.0 when never set.
     */
    private double realFreight;                //    车型
    private String truckType;                //   车长
    private String truckLength;                //    状态
    /**
     * status, shipperStatus and carrierStatus are separate strings; setting one leaves the others
     * unchanged.
     */
    private String status;                //    修改人
    private String modifyOpid;                //    修改日期
    private long modifyDt;                //    运单编号
    private String transUuid;
    /**
     * memberType, perId and comId sit beside paired personal and company fields such as
     * score/comScore, balance/comBalance, creditLevel/comCreditLevel and isValidate/comValidate.
     * This class does not choose between the two sets, so a reader must decide which one applies.
     */
    private String memberType;
    private String perId;
    private String comId;                //    个人头像
    private String perPhoto;                //    公司头像
    private String comPhoto;                //    真实姓名
    private String perName;
    private String companyName;                //    联系电话
    private String mobile;                //    真实姓名
    private String realName;                //    身份证号码
    private String idNumber;                //    身份证照片1
    private String idImage1;                //    身份证照片2
    private String idImage2;                //    是否实名认证
    private String isValidate;                //    个人头像
    private String personalPhoto;
    /**
     * balance and comBalance are text, so arithmetic on them needs parsing, and null or empty text
     * makes Double.parseDouble throw.
     */
    private String balance;              //    个人诚信度
    private String creditLevel;               //    货源描述
    private String cargoDesc;
    private String companyLogoPic;
    private String contracter;
    private String legalPersonal;
    private String address;
    /**
     * busLicLmage keeps this exact spelling in its field, getter and setter, so any code that
     * refers to it by name must use it as written.
     */
    private String busLicLmage;
    private String legalId;
    private String comBalance;
    private String comCreditLevel;
    private String comValidate;
    private String comScore;
    private String score;
    private String truckerId;
    /**
     * The carrier and the shipper each have their own sign, loading and unload timestamps as
     * longs, each 0 until set. Nothing orders them, so carrierLoadingDt may read later than
     * carrierUnloadDt if set that way.
     */
    private long carrierUnloadDt;

    /**
     * Receipt pictures, payment statuses and per-party statuses are all strings, stored exactly as
     * given.
     */
    private String loadingReceiptPic;
    private String unloadReceiptPic;
    private String freightPaymentStatus;
    private String marginPaymentStatus;
    private String shipperStatus;
    private String carrierStatus;

    private long carrierLoadingDt;
    private long carrierSignDt;
    private long shipperSignDt;
    private long shipperLoadingDt;
    private long shipperUnloadDt;
    /**
     * expressName and expressNumber are independent; one may be set without the other.
     */
    private String expressName;
    private String expressNumber;
    /**
     * Typed as a single String, so any structure inside it must be parsed by the caller.
     */
    private String cargoList;

    /**
     * Loading rejection and unloading rejection each have a status field and a reason field, kept
     * separately, so clearing a status does not clear its reason.
     */
    private String loadingRejectStatus;
    private String loadingRejectReason;
    private String unloadRejectStatus;
    private String unloadRejectReason;

    public String getLoadingRejectStatus()
    {
        return loadingRejectStatus;
    }

    public void setLoadingRejectStatus(String loadingRejectStatus)
    {
        this.loadingRejectStatus = loadingRejectStatus;
    }

    public String getLoadingRejectReason()
    {
        return loadingRejectReason;
    }

    public void setLoadingRejectReason(String loadingRejectReason)
    {
        this.loadingRejectReason = loadingRejectReason;
    }

    public String getUnloadRejectStatus()
    {
        return unloadRejectStatus;
    }

    public void setUnloadRejectStatus(String unloadRejectStatus)
    {
        this.unloadRejectStatus = unloadRejectStatus;
    }

    public String getUnloadRejectReason()
    {
        return unloadRejectReason;
    }

    public void setUnloadRejectReason(String unloadRejectReason)
    {
        this.unloadRejectReason = unloadRejectReason;
    }

    /**
     * These accessors come before the cargoUuid declaration. Java allows a field to be declared
     * anywhere in the class body, so this behaves exactly as if the field were declared at the
     * top.
     */
    public String getCargoUuid()
    {
        return cargoUuid;
    }

    public void setCargoUuid(String cargoUuid)
    {
        this.cargoUuid = cargoUuid;
    }

    /**
     * Stays null until setCargoUuid is called; no identifier is generated here.
     */
    private String cargoUuid;

    public String getCargoList()
    {
        return cargoList;
    }

    public void setCargoList(String cargoList)
    {
        this.cargoList = cargoList;
    }

    public String getShipAddressProvince()
    {
        return shipAddressProvince;
    }

    public void setShipAddressProvince(String shipAddressProvince)
    {
        this.shipAddressProvince = shipAddressProvince;
    }

    public String getShipAddressCity()
    {
        return shipAddressCity;
    }

    public void setShipAddressCity(String shipAddressCity)
    {
        this.shipAddressCity = shipAddressCity;
    }

    public String getShipAddressArea()
    {
        return shipAddressArea;
    }

    public void setShipAddressArea(String shipAddressArea)
    {
        this.shipAddressArea = shipAddressArea;
    }

    public String getShipAddress()
    {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress)
    {
        this.shipAddress = shipAddress;
    }

    public String getVendeeAddressProvince()
    {
        return vendeeAddressProvince;
    }

    public void setVendeeAddressProvince(String vendeeAddressProvince)
    {
        this.vendeeAddressProvince = vendeeAddressProvince;
    }

    public String getVendeeAddressCity()
    {
        return vendeeAddressCity;
    }

    public void setVendeeAddressCity(String vendeeAddressCity)
    {
        this.vendeeAddressCity = vendeeAddressCity;
    }

    public String getVendeeAddressArea()
    {
        return vendeeAddressArea;
    }

    public void setVendeeAddressArea(String vendeeAddressArea)
    {
        this.vendeeAddressArea = vendeeAddressArea;
    }

    public String getVendeeAddress()
    {
        return vendeeAddress;
    }

    public void setVendeeAddress(String vendeeAddress)
    {
        this.vendeeAddress = vendeeAddress;
    }

    /**
     * Returns 0.0 when never set, so a real freight of 0 and an absent value look the same.
     */
    public double getRealFreight()
    {
        return realFreight;
    }

    public void setRealFreight(double realFreight)
    {
        this.realFreight = realFreight;
    }

    public String getTruckType()
    {
        return truckType;
    }

    public void setTruckType(String truckType)
    {
        this.truckType = truckType;
    }

    public String getTruckLength()
    {
        return truckLength;
    }

    public void setTruckLength(String truckLength)
    {
        this.truckLength = truckLength;
    }

    public String getShipperStatus()
    {
        return shipperStatus;
    }

    public void setShipperStatus(String shipperStatus)
    {
        this.shipperStatus = shipperStatus;
    }

    public String getCarrierStatus()
    {
        return carrierStatus;
    }

    public void setCarrierStatus(String carrierStatus)
    {
        this.carrierStatus = carrierStatus;
    }

    public String getModifyOpid()
    {
        return modifyOpid;
    }

    public void setModifyOpid(String modifyOpid)
    {
        this.modifyOpid = modifyOpid;
    }

    public long getModifyDt()
    {
        return modifyDt;
    }

    public void setModifyDt(long modifyDt)
    {
        this.modifyDt = modifyDt;
    }

    /**
     * Returns the overall status text only; shipperStatus and carrierStatus are read through their
     * own getters.
     */
    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getTransUuid()
    {
        return transUuid;
    }

    public void setTransUuid(String transUuid)
    {
        this.transUuid = transUuid;
    }

    public String getMemberType()
    {
        return memberType;
    }

    public void setMemberType(String memberType)
    {
        this.memberType = memberType;
    }

    public String getPerId()
    {
        return perId;
    }

    public void setPerId(String perId)
    {
        this.perId = perId;
    }

    public String getComId()
    {
        return comId;
    }

    public void setComId(String comId)
    {
        this.comId = comId;
    }

    public String getPerPhoto()
    {
        return perPhoto;
    }

    public void setPerPhoto(String perPhoto)
    {
        this.perPhoto = perPhoto;
    }

    public String getComPhoto()
    {
        return comPhoto;
    }

    public void setComPhoto(String comPhoto)
    {
        this.comPhoto = comPhoto;
    }

    public String getPerName()
    {
        return perName;
    }

    public void setPerName(String perName)
    {
        this.perName = perName;
    }

    public String getCompanyName()
    {
        return companyName;
    }

    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }

    public String getMobile()
    {
        return mobile;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public String getShipContact()
    {
        return shipContact;
    }

    public void setShipContact(String shipContact)
    {
        this.shipContact = shipContact;
    }

    public String getShipContactPhone()
    {
        return shipContactPhone;
    }

    public void setShipContactPhone(String shipContactPhone)
    {
        this.shipContactPhone = shipContactPhone;
    }

    public String getVendeeContact()
    {
        return vendeeContact;
    }

    public void setVendeeContact(String vendeeContact)
    {
        this.vendeeContact = vendeeContact;
    }

    public String getVendeeContactPhone()
    {
        return vendeeContactPhone;
    }

    public void setVendeeContactPhone(String vendeeContactPhone)
    {
        this.vendeeContactPhone = vendeeContactPhone;
    }

    public String getCargoDesc()
    {
        return cargoDesc;
    }

    public void setCargoDesc(String cargoDesc)
    {
        this.cargoDesc = cargoDesc;
    }

    public String getLoadingDate()
    {
        return loadingDate;
    }

    public void setLoadingDate(String loadingDate)
    {
        this.loadingDate = loadingDate;
    }

    public String getLandingDate()
    {
        return landingDate;
    }

    public void setLandingDate(String landingDate)
    {
        this.landingDate = landingDate;
    }

    public String getIsNeedInvoice()
    {
        return isNeedInvoice;
    }

    public void setIsNeedInvoice(String isNeedInvoice)
    {
        this.isNeedInvoice = isNeedInvoice;
    }

    public String getIsNeedReceipt()
    {
        return isNeedReceipt;
    }

    public void setIsNeedReceipt(String isNeedReceipt)
    {
        this.isNeedReceipt = isNeedReceipt;
    }

    /**
     * Returns the stored text unchanged: "1200.50" comes back as that same string, not as a
     * rounded number.
     */
    public String getTotalPrice()
    {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice)
    {
        this.totalPrice = totalPrice;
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

    public String getShipperId()
    {
        return shipperId;
    }

    public void setShipperId(String shipperId)
    {
        this.shipperId = shipperId;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getUserType()
    {
        return userType;
    }

    public void setUserType(String userType)
    {
        this.userType = userType;
    }

    /**
     * realName and perName are separate fields; nothing copies one into the other.
     */
    public String getRealName()
    {
        return realName;
    }

    public void setRealName(String realName)
    {
        this.realName = realName;
    }

    public String getIdNumber()
    {
        return idNumber;
    }

    public void setIdNumber(String idNumber)
    {
        this.idNumber = idNumber;
    }

    /**
     * idImage1 and idImage2 are independent fields; setting one leaves the other unchanged.
     */
    public String getIdImage1()
    {
        return idImage1;
    }

    public void setIdImage1(String idImage1)
    {
        this.idImage1 = idImage1;
    }

    public String getIdImage2()
    {
        return idImage2;
    }

    public void setIdImage2(String idImage2)
    {
        this.idImage2 = idImage2;
    }

    public String getIsValidate()
    {
        return isValidate;
    }

    public void setIsValidate(String isValidate)
    {
        this.isValidate = isValidate;
    }

    public String getPersonalPhoto()
    {
        return personalPhoto;
    }

    public void setPersonalPhoto(String personalPhoto)
    {
        this.personalPhoto = personalPhoto;
    }

    public String getScore()
    {
        return score;
    }

    public void setScore(String score)
    {
        this.score = score;
    }

    /**
     * Returns text, and null when unset, so callers that add amounts must parse it and check for
     * null first.
     */
    public String getBalance()
    {
        return balance;
    }

    public void setBalance(String balance)
    {
        this.balance = balance;
    }

    public String getCreditLevel()
    {
        return creditLevel;
    }

    public void setCreditLevel(String creditLevel)
    {
        this.creditLevel = creditLevel;
    }

    /**
     * The setter for companyLogoPic is declared further down, after the carrier timestamp
     * accessors; the getter and setter still read and write the same field.
     */
    public String getCompanyLogoPic()
    {
        return companyLogoPic;
    }

    public String getTruckerId()
    {
        return truckerId;
    }

    public void setTruckerId(String truckerId)
    {
        this.truckerId = truckerId;
    }

    public String getLoadingReceiptPic()
    {
        return loadingReceiptPic;
    }

    public void setLoadingReceiptPic(String loadingReceiptPic)
    {
        this.loadingReceiptPic = loadingReceiptPic;
    }

    public String getUnloadReceiptPic()
    {
        return unloadReceiptPic;
    }

    public void setUnloadReceiptPic(String unloadReceiptPic)
    {
        this.unloadReceiptPic = unloadReceiptPic;
    }

    /**
     * freightPaymentStatus and marginPaymentStatus are tracked separately; neither getter derives
     * its value from the other or from status.
     */
    public String getFreightPaymentStatus()
    {
        return freightPaymentStatus;
    }

    public void setFreightPaymentStatus(String freightPaymentStatus)
    {
        this.freightPaymentStatus = freightPaymentStatus;
    }

    public String getMarginPaymentStatus()
    {
        return marginPaymentStatus;
    }

    public void setMarginPaymentStatus(String marginPaymentStatus)
    {
        this.marginPaymentStatus = marginPaymentStatus;
    }

    public String getExpressName()
    {
        return expressName;
    }

    public void setExpressName(String expressName)
    {
        this.expressName = expressName;
    }

    public String getExpressNumber()
    {
        return expressNumber;
    }

    public void setExpressNumber(String expressNumber)
    {
        this.expressNumber = expressNumber;
    }

    /**
     * The shipper timestamps mirror the carrier ones below. Each getter returns its own field, and
     * none falls back to another.
     */
    public long getShipperSignDt()
    {
        return shipperSignDt;
    }

    public void setShipperSignDt(long shipperSignDt)
    {
        this.shipperSignDt = shipperSignDt;
    }

    public long getShipperLoadingDt()
    {
        return shipperLoadingDt;
    }

    public void setShipperLoadingDt(long shipperLoadingDt)
    {
        this.shipperLoadingDt = shipperLoadingDt;
    }

    public long getShipperUnloadDt()
    {
        return shipperUnloadDt;
    }

    public void setShipperUnloadDt(long shipperUnloadDt)
    {
        this.shipperUnloadDt = shipperUnloadDt;
    }

    public long getCarrierLoadingDt()
    {
        return carrierLoadingDt;
    }

    public void setCarrierLoadingDt(long carrierLoadingDt)
    {
        this.carrierLoadingDt = carrierLoadingDt;
    }

    public long getCarrierSignDt()
    {
        return carrierSignDt;
    }

    public void setCarrierSignDt(long carrierSignDt)
    {
        this.carrierSignDt = carrierSignDt;
    }

    /**
     * Returns 0 until setCarrierUnloadDt runs; a 0 formatted as a date would show the start of the
     * epoch.
     */
    public long getCarrierUnloadDt()
    {
        return carrierUnloadDt;
    }

    public void setCarrierUnloadDt(long carrierUnloadDt)
    {
        this.carrierUnloadDt = carrierUnloadDt;
    }

    public void setCompanyLogoPic(String companyLogoPic)
    {
        this.companyLogoPic = companyLogoPic;
    }

    public String getLegalPersonal()
    {
        return legalPersonal;
    }

    public void setLegalPersonal(String legalPersonal)
    {
        this.legalPersonal = legalPersonal;
    }

    public String getContracter()
    {
        return contracter;
    }

    public void setContracter(String contracter)
    {
        this.contracter = contracter;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public String getBusLicLmage()
    {
        return busLicLmage;
    }

    public void setBusLicLmage(String busLicLmage)
    {
        this.busLicLmage = busLicLmage;
    }

    public String getLegalId()
    {
        return legalId;
    }

    public void setLegalId(String legalId)
    {
        this.legalId = legalId;
    }

    public String getComCreditLevel()
    {
        return comCreditLevel;
    }

    public void setComCreditLevel(String comCreditLevel)
    {
        this.comCreditLevel = comCreditLevel;
    }

    public String getComScore()
    {
        return comScore;
    }

    public void setComScore(String comScore)
    {
        this.comScore = comScore;
    }

    public String getComBalance()
    {
        return comBalance;
    }

    public void setComBalance(String comBalance)
    {
        this.comBalance = comBalance;
    }

    /**
     * comValidate is independent of isValidate, so the company value and the personal value may
     * disagree.
     */
    public String getComValidate()
    {
        return comValidate;
    }

    public void setComValidate(String comValidate)
    {
        this.comValidate = comValidate;
    }
}
