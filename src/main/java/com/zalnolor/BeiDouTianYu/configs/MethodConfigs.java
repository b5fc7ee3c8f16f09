/*
 * Holds the string vocabulary for the app's server calls: each METHID_ field names a remote
 * operation, and the ATTRIBUTE_ fields after it name the request keys for that operation, grouped
 * by a shared prefix. Further down, BaseUrl and the Method_ fields give a base address and a set
 * of relative endpoint paths. The two int flags at the top are the only final fields. Every other
 * field is a static, non-final String, so all code shares one copy that can be reassigned at
 * runtime, and none of them is a compile-time constant. Key case differs between groups and must
 * be kept exactly as written.
 */
package com.zalnolor.BeiDouTianYu.configs;

public class MethodConfigs {

	/**
	 * Codes 1 and 2. As static final primitives they are compile-time constants, so classes
	 * compiled against them embed the numbers and must be recompiled if a value changes; the two
	 * values must also stay different from each other, or a check against one would also match the
	 * other.
	 */
	public static final int SDK_PAY_FLAG = 1;
	public static final int SDK_AUTH_FLAG = 2;
	/**
	 * 司机登录-BusUserVerCodeLogin
	 */
	public static String METHID_BUSUSERLOGIN = "BusUserVerCodeLogin";
	/**
	 * Login keys. The literal strings mobile and verifyCode recur in later groups as separate
	 * fields, so changing one group's key string leaves every other group's copy untouched.
	 */
	public static String ATTRIBUTE_BUSUSERLOGIN_MOBILE = "mobile";
	public static String ATTRIBUTE_BUSUSERLOGIN_VERIFYCODE = "verifyCode";
	public static String ATTRIBUTE_BUSUSERLOGIN_APPTYPE = "appType";
	public static String ATTRIBUTE_BUSUSERLOGIN_BAIDUCHANNELID = "baiduChannelId";

	/**
	 * 司机忘记密码 -BusUserForgetPwd
	 */
	public static String METHID_BUSUSERFORGETPWD = "BusUserForgetPwd";
	/**
	 * The same three key strings, in the same order, as the first three registration keys below.
	 */
	public static String ATTRIBUTE_BUSUSERFORGETPWD_MOBILE = "mobile";
	public static String ATTRIBUTE_BUSUSERFORGETPWD_PASSWORD = "password";
	public static String ATTRIBUTE_BUSUSERFORGETPWD_VERIFYCODE = "verifyCode";

	/**
	 * 生成验证码 -GenerateVerifyCode
	 */
	public static String METHID_GENERATEVERIFYCODE = "GenerateVerifyCode";
	/**
	 * The only key declared for generating a verification code is the phone number key, mobile.
	 */
	public static String ATTRIBUTE_GENERATEVERIFYCODE_MOBILE = "mobile";

	/**
	 * 司机注册 -BusUserRegister
	 */
	public static String METHID_BUSUSERREGISTER = "BusUserRegister";
	public static String ATTRIBUTE_BUSUSERREGISTER_MOBILE = "mobile";
	public static String ATTRIBUTE_BUSUSERREGISTER_PASSWORD = "password";
	public static String ATTRIBUTE_BUSUSERREGISTER_VERIFYCODE = "verifyCode";

	/**
	 * Unlike the lowercase keys above, these two start with a capital letter; UserId here and the
	 * userId used by most groups are different strings, so the case must not be normalized.
	 */
	public static String ATTRIBUTE_BUSUSERREGISTER_CHANNELID = "ChannelId";
	public static String ATTRIBUTE_BUSUSERREGISTER_USERID = "UserId";

	/**
	 * 承运方批量获取可承运装车清单 -GetBusOrderPublishList
	 */
	public static String METHID_GETBUSORDERPUBLISHLIST = "GetBusOrderPublishList";
	/**
	 * Filter keys for the publish list. Two place keys, two truck keys and a start/end date pair
	 * narrow the list, and pageIndex selects the page.
	 */
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_USERID = "userId";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_SENDPLACEMAIN = "sendPlaceMain";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_RECEIVEPLACEMAIN = "receivePlaceMain";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKLENGTH = "truckLength";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_TRUCKTYPE = "truckType";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_STARTDATE = "startDate";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_ENDDATE = "endDate";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHLIST_PAGEINDEX = "pageIndex";

	/**
	 * 托运方帐号获取可承运装车详细信息 -GetBusOrderPublishDetail
	 */
	public static String METHID_GETBUSORDERPUBLISHDETAIL = "GetBusOrderPublishDetail";
	public static String ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_USERID = "userId";
	/**
	 * This detail call is the only one here whose record key is the bare string id rather than a
	 * named id.
	 */
	public static String ATTRIBUTE_GETBUSORDERPUBLISHDETAIL_ID = "id";

	/**
	 * 承运方帐号抢单 -GrabPulishOrder
	 */
	public static String METHID_GRABPULISHORDER = "GrabPulishOrder";
	/**
	 * Grabbing an order takes the user, the publish entry to grab from, and the quantity to take.
	 */
	public static String ATTRIBUTE_GRABPULISHORDER_USERID = "userId";
	public static String ATTRIBUTE_GRABPULISHORDER_BUSORDERPUBLISHID = "busOrderPublishId";
	public static String ATTRIBUTE_GRABPULISHORDER_GRABQUANTITY = "grabQuantity";

	/**
	 * 获取待接单列表 -GetToRecvList
	 */
	public static String METHID_GETTORECVLIST = "GetToRecvList";
	/**
	 * The to-receive list is paged by pageIndex, like the finished list below.
	 */
	public static String ATTRIBUTE_GETTORECVLIST_USERID = "userId";
	public static String ATTRIBUTE_GETTORECVLIST_PAGEINDEX = "pageIndex";

	/**
	 * 获取待接单详细信息 -GetToRecvDetail
	 */
	public static String METHID_GETTORECVDETAIL = "GetToRecvDetail";
	/**
	 * dispatchId is the record key shared by the detail, node, accept, reject and node-confirm
	 * groups.
	 */
	public static String ATTRIBUTE_GETTORECVDETAIL_USERID = "userId";
	public static String ATTRIBUTE_GETTORECVDETAIL_DISPATCHID = "dispatchId";

	/**
	 * 获取已接单列表 -GetRecvedList
	 */
	public static String METHID_GETRECVEDLIST = "GetRecvedList";
	/**
	 * Unlike the to-receive and finished lists, the received list declares no pageIndex key, only
	 * userId.
	 */
	public static String ATTRIBUTE_GETRECVEDLIST_USERID = "userId";

	/**
	 * 获取已接单详细 -GetRecvedDetail
	 */
	public static String METHID_GETRECVEDDETAIL = "GetRecvedDetail";
	public static String ATTRIBUTE_GETRECVEDDETAIL_USERID = "userId";
	public static String ATTRIBUTE_GETRECVEDDETAIL_DISPATCHID = "dispatchId";

	/**
	 * 获取已完成列表 -GetFinishList
	 */
	public static String METHID_GETFINISHLIST = "GetFinishList";
	public static String ATTRIBUTE_GETFINISHLIST_USERID = "userId";
	public static String ATTRIBUTE_GETFINISHLIST_PAGEINDEX = "pageIndex";
	/**
	 * isSettle is the extra key that sets the finished list apart from the other list calls.
	 */
	public static String ATTRIBUTE_GETFINISHLIST_ISSETTLE = "isSettle";

	/**
	 * 获取所有调度节点 -GetDispatchAllNodes
	 */
	public static String METHID_GETDISPATCHALLNODES = "GetDispatchAllNodes";
	public static String ATTRIBUTE_GETDISPATCHALLNODES_USERID = "userId";
	public static String ATTRIBUTE_GETDISPATCHALLNODES_DISPATCHID = "dispatchId";

	/**
	 * 保存司机资料 -SaveDriverInfoByUserId
	 */
	public static String METHID_SAVEDRIVERINFOBYUSERID = "SaveDriverInfoByUserId";
	/**
	 * The driver-info save keys are all capitalized, IDNumber and the two IDImage keys included,
	 * while the matching read call below uses lowercase userId and driverId.
	 */
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_USERID = "UserId";
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_DRIVERNAME = "DriverName";
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDNUMBER = "IDNumber";
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE1 = "IDImage1";
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_IDIMAGE2 = "IDImage2";
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_ADDRESS = "Address";
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_LICENSEIMAGE = "LicenseImage";
	public static String ATTRIBUTE_SAVEDRIVERINFOBYUSERID_PERSONNALPHOTO = "PersonnalPhoto";

	/**
	 * 获取用户信息 -GetUserInfoByUserId
	 */
	public static String METHID_GETUSERINFOBYUSERID = "GetUserInfoByUserId";
	/**
	 * Lowercase userId, unlike the UserId key in the save group above.
	 */
	public static String ATTRIBUTE_GETUSERINFOBYUSERID_USERID = "userId";

	/**
	 * 获取司机资料 -GetDriverInfoByUserId
	 */
	public static String METHID_GETDRIVERINFOBYUSERID = "GetDriverInfoByUserId";
	public static String ATTRIBUTE_GETDRIVERINFOBYUSERID_USERID = "userId";
	public static String ATTRIBUTE_GETDRIVERINFOBYUSERID_DRIVERID = "driverId";
	/** 保存图片-SaveImage */
	public static String METHID_SAVEIMAGE = "SaveImage";
	public static String ATTRIBUTE_SAVEIMAGE_USERID = "userId";
	/**
	 * Saving images uses a single key, images, for the payload along with userId.
	 */
	public static String ATTRIBUTE_SAVEIMAGE_IMAGES = "images";

	/** 接受调度单-AcceptDispatch */
	public static String METHID_ACCEPTDISPATCH = "AcceptDispatch";
	public static String ATTRIBUTE_ACCEPTDISPATCH_USERID = "userId";
	public static String ATTRIBUTE_ACCEPTDISPATCH_DISPATCHID = "dispatchId";
	/**
	 * Accepting a dispatch names the user, the dispatch and the driver assigned to it.
	 */
	public static String ATTRIBUTE_ACCEPTDISPATCH_DRIVERID = "driverId";

	/**
	 * 通过车辆id获取司机列表
	 */
	public static String METHID_GETDRIVERLISTBYCARDID = "GetDriverListByCardId";
	public static String ATTRIBUTE_GETDRIVERLISTBYCARDID_USERID = "userId";
	/**
	 * The method string ends in CardId while its key is carId; both are sent exactly as written.
	 */
	public static String ATTRIBUTE_GETDRIVERLISTBYCARDID_CARID = "carId";

	/**
	 * 拒绝接单
	 */
	public static String METHID_REJECTDISPATCH = "RejectDispatch";
	public static String ATTRIBUTE_REJECTDISPATCH_USERID = "userId";
	public static String ATTRIBUTE_REJECTDISPATCH_DISPATCHID = "dispatchId";
	/**
	 * Rejecting a dispatch carries a free-text cancelReason besides the user and dispatch keys.
	 */
	public static String ATTRIBUTE_REJECTDISPATCH_CANCELREASON = "cancelReason";

	/**
	 * 调度单操作节点
	 */
	public static String METHID_DISPATCHNODE = "DispatchNode";
	public static String ATTRIBUTE_DISPATCHNODE_USERID = "userId";
	public static String ATTRIBUTE_DISPATCHNODE_DISPATCHID = "dispatchId";
	/**
	 * nodeFlag picks the node being recorded; lng and lat carry the coordinates, and remark and
	 * placeDesc carry text.
	 */
	public static String ATTRIBUTE_DISPATCHNODE_NODEFLAG = "nodeFlag";
	public static String ATTRIBUTE_DISPATCHNODE_LNG = "lng";
	public static String ATTRIBUTE_DISPATCHNODE_LAT = "lat";
	public static String ATTRIBUTE_DISPATCHNODE_REMARK = "remark";
	public static String ATTRIBUTE_DISPATCHNODE_PLACEDESC = "placeDesc";

	/**
	 * 获取银行卡信息
	 */
	public static String METHID_GETBANKCARDBYUSERID = "GetBankCardByUserId";
	public static String ATTRIBUTE_GETBANKCARDBYUSERID_USERID = "userId";

	/**
	 * 绑定银行卡
	 */
	public static String METHID_ADDBANKCARD = "AddBankCard";
	public static String ATTRIBUTE_ADDBANKCARD_USERID = "userId";
	/**
	 * Binding a card takes both a bankCardId and a bankCardNo key, plus a verifyCode confirmation.
	 */
	public static String ATTRIBUTE_ADDBANKCARD_BANKCARDID = "bankCardId";
	public static String ATTRIBUTE_ADDBANKCARD_BANKCARDNO = "bankCardNo";
	public static String ATTRIBUTE_ADDBANKCARD_ACCOUNTNO = "accountNo";
	public static String ATTRIBUTE_ADDBANKCARD_BANKNAME = "bankName";
	public static String ATTRIBUTE_ADDBANKCARD_DEFAULTFLAG = "defaultFlag";
	public static String ATTRIBUTE_ADDBANKCARD_VERIFYCODE = "verifyCode";

	/**
	 * 解绑银行卡
	 */
	public static String METHID_DELETEBANKCARDBYID = "DeleteBankCardById";
	public static String ATTRIBUTE_DELETEBANKCARDBYID_USERID = "userId";
	/**
	 * Unbinding and reading a single card use the same pair of key strings, userId and bankCardId.
	 */
	public static String ATTRIBUTE_DELETEBANKCARDBYID_BANKCARDID = "bankCardId";

	/**
	 * 通过银行卡id获取银行卡信息
	 */
	public static String METHID_GETBANKCARDBYID = "GetBankCardById";
	public static String ATTRIBUTE_GETBANKCARDBYID_USERID = "userId";
	public static String ATTRIBUTE_GETBANKCARDBYID_BANKCARDID = "bankCardId";

	/**
	 * 获取副司机列表
	 */
	public static String METHID_GETVICEDRIVERLISTBYUSERID = "GetViceDriverListByUserId";
	public static String ATTRIBUTE_GETVICEDRIVERLISTBYUSERID_USERID = "userId";

	/**
	 * 邀请副驾驶
	 */
	public static String METHID_INVITEVICEDRIVER = "InviteViceDriver";
	public static String ATTRIBUTE_INVITEVICEDRIVER_USERID = "userId";
	/**
	 * Inviting a co-driver identifies the invitee by mobile rather than by an id.
	 */
	public static String ATTRIBUTE_INVITEVICEDRIVER_MOBILE = "mobile";

	/**
	 * 获取已结算列表
	 */
	public static String METHID_GETBILLLISTBYUSERID = "GetBillListByUserId";
	/**
	 * The settled-bill list uses capitalized UserId and PageIndex, unlike the lowercase pageIndex
	 * of the other lists.
	 */
	public static String ATTRIBUTE_GETBILLLISTBYUSERID_USERID = "UserId";
	public static String ATTRIBUTE_GETBILLLISTBYUSERID_PAGEINDEX = "PageIndex";

	/**
	 * 获取车辆信息GetCarInfo
	 */
	public static String METHID_GETCARINFO = "GetCarInfo";
	public static String ATTRIBUTE_GETCARINFO_USERID = "userId";
	public static String ATTRIBUTE_GETCARINFO_CARID = "carId";

	/**
	 * 通过车牌和牌照判断车辆是否存在GetCarInfoByShelfCode
	 */
	public static String METHID_GETCARINFOBYSHELFCODE = "GetCarInfoByShelfCode";
	public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_USERID = "userId";
	/**
	 * carMask, carMaskColor and shelfCode are the same key strings the save-car group uses, so a
	 * lookup and a save can share values.
	 */
	public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASK = "carMask";
	public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_CARMASKCOLOR = "carMaskColor";
	public static String ATTRIBUTE_GETCARINFOBYSHELFCODE_SHELFCODE = "shelfCode";

	/**
	 * 保存车辆信息SaveCarInfo
	 */
	public static String METHID_SAVECARINFO = "SaveCarInfo";
	/**
	 * SaveCarInfo declares eighteen keys, the largest group: identity, size, licence, transport
	 * type and three vehicle photo keys.
	 */
	public static String ATTRIBUTE_SAVECARINFO_USERID = "userId";
	public static String ATTRIBUTE_SAVECARINFO_CARID = "carId";
	public static String ATTRIBUTE_SAVECARINFO_CARMASK = "carMask";
	public static String ATTRIBUTE_SAVECARINFO_CARMASKCOLOR = "carMaskColor";
	public static String ATTRIBUTE_SAVECARINFO_SHELFCODE = "shelfCode";
	public static String ATTRIBUTE_SAVECARINFO_CARBRAND = "carBrand";
	public static String ATTRIBUTE_SAVECARINFO_CARTYPE = "carType";
	public static String ATTRIBUTE_SAVECARINFO_CARTONNAGE = "carTonnage";
	public static String ATTRIBUTE_SAVECARINFO_CARLENGTHTYPE = "carLengthType";
	public static String ATTRIBUTE_SAVECARINFO_CARLENGTH = "carLength";
	public static String ATTRIBUTE_SAVECARINFO_CARHEIGHT = "carHeight";
	public static String ATTRIBUTE_SAVECARINFO_CARWIDTH = "carWidth";
	public static String ATTRIBUTE_SAVECARINFO_CARLICENSE = "carLicense";
	public static String ATTRIBUTE_SAVECARINFO_CARLICENSEPIC = "carLicensePic";
	public static String ATTRIBUTE_SAVECARINFO_TRANSPORTTYPE = "transportType";
	public static String ATTRIBUTE_SAVECARINFO_VEHICLEFRONTPIC = "vehicleFrontPic";
	public static String ATTRIBUTE_SAVECARINFO_VEHICLEBACKPIC = "vehicleBackPic";
	public static String ATTRIBUTE_SAVECARINFO_VEHICLE45PIC = "vehicle45Pic";

	/**
	 * 获取参数清单GetParameterList
	 */
	public static String METHID_GETPARAMETERLIST = "GetParameterList";
	public static String ATTRIBUTE_GETPARAMETERLIST_USERID = "userId";
	/**
	 * typeDesc selects which parameter list is returned.
	 */
	public static String ATTRIBUTE_GETPARAMETERLIST_TYPEDESC = "typeDesc";

	/**
	 * 获取协议GetAgreement
	 */
	public static String METHID_GETAGREEMENT = "GetAgreement";
	/**
	 * The agreement call declares a single key, type; the app-version and node-URL method names
	 * below declare no keys of their own.
	 */
	public static String ATTRIBUTE_GETAGREEMENT_TYPE = "type";
	/**
	 * 获取app本地版本号GetAppVersion
	 */
	public static String METHID_GETAPPVERSION = "GetAppVersion";

	/**
	 * 获取节点H5地址GetNodeConfirmURL
	 */
	public static String METHID_GETNODECONFIRMURL = "GetNodeConfirmURL";

	/**
	 * 获取节点H5内容GetNodeConfirm
	 */
	public static String METHID_GETNODECONFIRM = "GetNodeConfirm";
	/**
	 * These two keys carry the GETAGREEMENT prefix but are declared after the node-confirm method
	 * names; the strings sent are dispatchId and nodeFlag.
	 */
	public static String ATTRIBUTE_GETAGREEMENT_DISPATCHID = "dispatchId";
	public static String ATTRIBUTE_GETAGREEMENT_NODEFLAG = "nodeFlag";

	/**
	 * 司机流转车信息
	 */
	public static String METHID_ADDFREETRUCK = "AddFreeTruck";
	/**
	 * Every free-truck key is capitalized, including the StartDate/EndDate and StartAddr/EndAddr
	 * pairs.
	 */
	public static String ATTRIBUTE_ADDFREETRUCK_USERID = "UserId";
	public static String ATTRIBUTE_ADDFREETRUCK_CARID = "CarId";
	public static String ATTRIBUTE_ADDFREETRUCK_TYPE = "Type";
	public static String ATTRIBUTE_ADDFREETRUCK_STARTDATE = "StartDate";
	public static String ATTRIBUTE_ADDFREETRUCK_ENDDATE = "EndDate";
	public static String ATTRIBUTE_ADDFREETRUCK_STARTADDR = "StartAddr";
	public static String ATTRIBUTE_ADDFREETRUCK_ENDADDR = "EndAddr";

	/**
	 * 获取账户余额
	 */
	public static String METHID_GETUSERBALANCE = "GetUserBalance";
	/**
	 * The balance query takes only UserId.
	 */
	public static String ATTRIBUTE_GETUSERBALANCE_USERID = "UserId";

	/**
	 * 计算服务费
	 */
	public static String METHID_CALPAYSERVICEFEE = "CalPayServiceFee";
	public static String ATTRIBUTE_CALPAYSERVICEFEE_USERID = "UserId";
	/**
	 * The service-fee calculation and the sign-and-pay call both key the dispatch as DispatchId;
	 * only the pay call adds DriverId.
	 */
	public static String ATTRIBUTE_CALPAYSERVICEFEE_DISPATCHID = "DispatchId";

	/**
	 * 签收及支付服务费
	 */
	public static String METHID_SIGNANDPAYSERVICEFEE = "SignAndPayServiceFee";
	public static String ATTRIBUTE_SIGNANDPAYSERVICEFEE_USERID = "UserId";
	public static String ATTRIBUTE_SIGNANDPAYSERVICEFEE_DISPATCHID = "DispatchId";
	public static String ATTRIBUTE_SIGNANDPAYSERVICEFEE_DRIVERID = "DriverId";

	/**
	 * 司机支付宝账户信息绑定
	 */
	public static String METHID_ALIUSERACCOUNTBOUND = "AliUserAccountBound";
	public static String ATTRIBUTE_ALIUSERACCOUNTBOUND_USERID = "UserId";
	/**
	 * AliUserAccount is the same key string used by both withdrawal groups below.
	 */
	public static String ATTRIBUTE_ALIUSERACCOUNTBOUND_ALIUSERACCOUNT = "AliUserAccount";
	public static String ATTRIBUTE_ALIUSERACCOUNTBOUND_REALNAME = "RealName";

	/**
	 * 司机提现
	 */
	public static String METHID_ALIWITHDRAWBYUSERID = "AliWithdrawByUserId";
	public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_USERID = "UserId";
	public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_AMOUNT = "Amount";
	public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_APPTYPE = "AppType";
	public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_USERREALNAME = "UserRealName";
	public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_ALIUSERACCOUNT = "AliUserAccount";
	/**
	 * The withdrawal code key is verCode, not the verifyCode string used by the login and card
	 * groups.
	 */
	public static String ATTRIBUTE_ALIWITHDRAWBYUSERID_VERCODE = "verCode";

	/**
	 * 司机账户充值前的签名
	 */
	public static String METHID_ALIRECHARGEBYUSERID = "AliReChargeByUserId";
	public static String ATTRIBUTE_ALIRECHARGEBYUSERID_USERID = "UserId";
	/**
	 * The field name mixes case (APPType) while the key sent is AppType.
	 */
	public static String ATTRIBUTE_ALIRECHARGEBYUSERID_APPType = "AppType";
	public static String ATTRIBUTE_ALIRECHARGEBYUSERID_AMOUNT = "Amount";

	/**
	 * 司机充值成功后的验证
	 */
	public static String METHID_ALIRECHARGESUCCESSBYUSERID = "AliReChargeSucccessByUserId";
	public static String ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_USERID = "UserId";
	public static String ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_AMOUNT = "Amount";
	/**
	 * The trade-number key is snake_case out_trade_no, unlike the other keys in this class.
	 */
	public static String ATTRIBUTE_ALIRECHARGESUCCESSBYUSERID_TRADENO = "out_trade_no";

	/**
	 * 司机签名提现
	 */
	public static String METHID_ALIWITHDRAW = "AliWithdraw";
	/**
	 * The same six key strings as AliWithdrawByUserId under different field names; NAME maps to
	 * UserRealName and ACCOUNT to AliUserAccount.
	 */
	public static String ATTRIBUTE_ALIWITHDRAW_USERID = "UserId";
	public static String ATTRIBUTE_ALIWITHDRAW_APPTYPE = "AppType";
	public static String ATTRIBUTE_ALIWITHDRAW_AMOUNT = "Amount";
	public static String ATTRIBUTE_ALIWITHDRAW_NAME = "UserRealName";
	public static String ATTRIBUTE_ALIWITHDRAW_ACCOUNT = "AliUserAccount";
	public static String ATTRIBUTE_ALIWITHDRAW_VERCODE = "verCode";

	public static String TYPE_ALIPAY_ID = "YOUR_ALIPAY_APP_ID";

	/**
	 * Read once, when the class is first initialized, from the system property bdty.rpc.base,
	 * falling back to the built-in default; setting the property later has no effect on this
	 * field. The default ends in a question mark, so text appended to it goes into the query
	 * string.
	 */
	public static String BaseUrl = System.getProperty("bdty.rpc.base", "https://api.freight.example/v2?");

	// 支付宝支付接口
	public static String METHID_DRIVER_PAY_DEPOSIT = "DriverPayDeposit";
	/**
	 * These payment keys have no group prefix in their field names.
	 */
	public static String ATTRIBUTE_USERID = "UserId";
	/**
	 * The key sent is BusOrderId, whatever the field name says.
	 */
	public static String ATTRIBUTE_DISPATCHID = "BusOrderId";
	public static String ATTRIBUTE_AMOUNT = "Amount";
	public static String ATTRIBUTE_PAYMETHOD = "PayMethod";

	// 验证支付是否成功接口AliDriverPayStateByUserId
	// UserId
	// out_trade_no
	// Amount
	public static String METHID_DRIVER_PAY_DEPOSIT_STATUS = "AliDriverPayStateByUserId";
	/**
	 * The same three key strings as the recharge-success check: UserId, out_trade_no and Amount.
	 */
	public static String ATTRIBUTE_DEPOSIT_STATUS_USERID = "UserId";
	public static String ATTRIBUTE_DEPOSIT_STATUS_ALI_TRAD_NO = "out_trade_no";
	public static String ATTRIBUTE_DEPOSIT_STATUS_AMOUNT = "Amount";

	// context path
	public static String Method_User_Login = "user/busUserLogin";
	/**
	 * Relative paths with no leading slash, unlike the method names above, which are bare
	 * operation names.
	 */
	public static String Method_Seek_Order = "api/trucker/order";
	public static String Method_Order_List = "api/trucker/order/carrier/status";
	public static String Method_Order_Details = "api/trucker/order/detail";
	/**
	 * Booking, cancel, loading and unload all sit under api/trucker/order, so a change to that
	 * prefix has to be made in each field.
	 */
	public static String Method_Booking_Order = "api/trucker/order/booking";
	public static String Method_Cancel_Order = "api/trucker/order/cancel-booking";
	public static String Method_Loading_Order = "api/trucker/order/loading";
	public static String Method_UnLoad_Order = "api/trucker/order/unload";
	public static String Method_Order_Status = "api/trucker/order/status";
	public static String Method_Order_Sign = "order/verfityWxPayResult";
	/**
	 * User info, driver info and save share the busUser root except for this first one; note the
	 * login path above uses user instead.
	 */
	public static String Method_User_Info = "busUser/userInfo";

	public static String Method_Identity_User_Info = "busUser/driverInfo";
	public static String Method_Save_User_Info = "busUser/save";

	/**
	 * Balance and car paths sit under shipperApi, while withdrawal and Alipay binding use the
	 * order and carrier roots.
	 */
	public static String Method_get_User_Balance = "shipperApi/getUserBalance";
	public static String Method_WithDraw = "order/aliWithdrawals";
	public static String Method_Bind_Alipay = "carrier/usual/boundAlipay";
	public static String Method_Get_CarInfo = "shipperApi/getCarInfo";
	public static String Method_Save_CarInfo = "shipperApi/saveCarInfo";

	/**
	 * The receipt path shares the api/trucker/order prefix of the order paths above.
	 */
	public static String Method_Order_Receipt = "api/trucker/order/receipt";

	/**
	 * Pre-pay and its result check sit under order, and the result check adds a pay segment before
	 * its last part.
	 */
	public static String Method_Order_PrePay = "order/pay";

	public static String Method_Order_Pay_Result = "order/pay/verfityPayResult";
	/**
	 * The trade query and parameter list use their own roots, trade and shipperApi.
	 */
	public static String Method_Trade_Details = "trade/query";
	public static String Method_Paramter_List = "shipperApi/getParameterList";

	public static String Method_Pufa_PayResult = "order/verfityPufaPayResult";

	/**
	 * The five card paths below share one root, distinct from every other path in this class.
	 */
	public static String Method_Card_List = "lakala/queryBankCardList";

	public static String Method_Bind_Card = "lakala/bindBankCard";

	public static String Method_Card_Info = "lakala/queryBankCard";

	public static String Method_Remove_Bind = "lakala/cacelBankCard";

	/**
	 * The last of the card-root paths, used for agent payment.
	 */
	public static String Method_AGENT_PAY = "lakala/agentPay";

}
