/*
 * Holds one order's detail record as flat fields filled from a JSON object. init reads every key
 * with the org.json opt* getters and stores the result, and the getters and setters then expose
 * each field on its own. The fields share no state, and the only order the code needs is that init
 * runs before values are read; until then strings are null and numbers zero. Absent keys never
 * throw. They leave defaults instead: an empty string for text, NaN for doubles and 0 for ints.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 *
 */
public class Bean_AppBaseDispatchDetailModel extends BaseBean {
	/**
	 * Id is kept as text even though CarId and PulishUserId are ints, so a numeric id in the JSON
	 * arrives as its string form, e.g. 1024 becomes "1024".
	 */
	private String Id;
	private String PlanedTime;
	/**
	 * The quantity and amount fields are doubles read with optDouble, so a missing key gives NaN
	 * rather than 0. NaN fails every comparison and prints as "NaN" if shown directly.
	 */
	private double ActualQuantity;
	private double PlanedQuantity;
	private double PlanedAmount;
	private double ActualAmount;
	private double SettledAmount;
	/**
	 * IsCan stays a string, like the state names below it; nothing here converts it to a boolean
	 * or enum, so callers compare the raw text.
	 */
	private String IsCan;
	private String StateName;
	private String OwnerStateName;
	private String DriverStateName;
	private String DisplayId;
	/**
	 * CarId and the other int fields come from optInt, which yields 0 when the key is absent and
	 * drops the fraction of a decimal value, so 3.7 is stored as 3.
	 */
	private int CarId;
	private String CAR_MARK;
	private int PulishUserId;
	/**
	 * PulishUserPic is read as an int, so a text value that is not numeric becomes 0.
	 */
	private int PulishUserPic;
	private String PulishUserName;
	private String PulishUserDesc;
	private String PulishUserPulishCount;
	private String PulishTime;
	private String PulishUserTel;
	/**
	 * Nodes is stored as text. If the server sends a nested array or object, optString keeps its
	 * JSON text, and nothing here parses it further.
	 */
	private String Nodes;
	private String GoodsTypeName;
	private String SubGoodsType;
	private String GoodsName;
	private String GoodsDesc;
	private double Quantity;
	private String MeasureUnitName;
	private String SendPlaceMain;
	private String ReceivePlaceMain;
	private String Requirement;
	private String Remark;
	private String LossDesc;
	private String SenderContacter;
	private String SenderTelephone;
	private String ReceiverContacter;
	private String ReceiverTelephone;
	/**
	 * SendPlaceGeo and ReceivePlaceGeo are plain strings; any coordinates inside must be split and
	 * parsed by the caller.
	 */
	private String SendPlaceGeo;
	private String ReceivePlaceGeo;
	/**
	 * Price is text while the amounts above are doubles, so a numeric price such as 12.5 is held
	 * as "12.5" and must be parsed before arithmetic.
	 */
	private String Price;
	/**
	 * PayMethod is a raw integer code from optInt, 0 when the key is absent; its meaning is not
	 * decoded here.
	 */
	private int PayMethod;

	/**
	 * Each getter and setter below only reads or replaces a single field. None validates or
	 * converts, so a setter can store null or NaN.
	 */
	public int getPayMethod() {
		return PayMethod;
	}

	public void setPayMethod(int payMethod) {
		PayMethod = payMethod;
	}

	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getSendPlaceGeo() {
		return SendPlaceGeo;
	}

	public void setSendPlaceGeo(String sendPlaceGeo) {
		SendPlaceGeo = sendPlaceGeo;
	}

	public String getReceivePlaceGeo() {
		return ReceivePlaceGeo;
	}

	public void setReceivePlaceGeo(String receivePlaceGeo) {
		ReceivePlaceGeo = receivePlaceGeo;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getPlanedTime() {
		return PlanedTime;
	}

	public void setPlanedTime(String planedTime) {
		PlanedTime = planedTime;
	}

	public double getActualQuantity() {
		return ActualQuantity;
	}

	public void setActualQuantity(double actualQuantity) {
		ActualQuantity = actualQuantity;
	}

	public double getPlanedQuantity() {
		return PlanedQuantity;
	}

	public void setPlanedQuantity(double planedQuantity) {
		PlanedQuantity = planedQuantity;
	}

	public double getPlanedAmount() {
		return PlanedAmount;
	}

	public void setPlanedAmount(double planedAmount) {
		PlanedAmount = planedAmount;
	}

	public double getActualAmount() {
		return ActualAmount;
	}

	public void setActualAmount(double actualAmount) {
		ActualAmount = actualAmount;
	}

	public double getSettledAmount() {
		return SettledAmount;
	}

	public void setSettledAmount(double settledAmount) {
		SettledAmount = settledAmount;
	}

	public String getIsCan() {
		return IsCan;
	}

	public void setIsCan(String isCan) {
		IsCan = isCan;
	}

	public String getStateName() {
		return StateName;
	}

	public void setStateName(String stateName) {
		StateName = stateName;
	}

	public String getOwnerStateName() {
		return OwnerStateName;
	}

	public void setOwnerStateName(String ownerStateName) {
		OwnerStateName = ownerStateName;
	}

	public String getDriverStateName() {
		return DriverStateName;
	}

	public void setDriverStateName(String driverStateName) {
		DriverStateName = driverStateName;
	}

	public String getDisplayId() {
		return DisplayId;
	}

	public void setDisplayId(String displayId) {
		DisplayId = displayId;
	}

	public int getCarId() {
		return CarId;
	}

	public void setCarId(int carId) {
		CarId = carId;
	}

	public String getCAR_MARK() {
		return CAR_MARK;
	}

	public void setCAR_MARK(String CAR_MARK) {
		this.CAR_MARK = CAR_MARK;
	}

	public int getPulishUserId() {
		return PulishUserId;
	}

	public void setPulishUserId(int pulishUserId) {
		PulishUserId = pulishUserId;
	}

	public int getPulishUserPic() {
		return PulishUserPic;
	}

	public void setPulishUserPic(int pulishUserPic) {
		PulishUserPic = pulishUserPic;
	}

	public String getPulishUserName() {
		return PulishUserName;
	}

	public void setPulishUserName(String pulishUserName) {
		PulishUserName = pulishUserName;
	}

	public String getPulishUserDesc() {
		return PulishUserDesc;
	}

	public void setPulishUserDesc(String pulishUserDesc) {
		PulishUserDesc = pulishUserDesc;
	}

	public String getPulishUserPulishCount() {
		return PulishUserPulishCount;
	}

	public void setPulishUserPulishCount(String pulishUserPulishCount) {
		PulishUserPulishCount = pulishUserPulishCount;
	}

	public String getPulishTime() {
		return PulishTime;
	}

	public void setPulishTime(String pulishTime) {
		PulishTime = pulishTime;
	}

	public String getPulishUserTel() {
		return PulishUserTel;
	}

	public void setPulishUserTel(String pulishUserTel) {
		PulishUserTel = pulishUserTel;
	}

	public String getNodes() {
		return Nodes;
	}

	public void setNodes(String nodes) {
		Nodes = nodes;
	}

	public String getGoodsTypeName() {
		return GoodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		GoodsTypeName = goodsTypeName;
	}

	public String getSubGoodsType() {
		return SubGoodsType;
	}

	public void setSubGoodsType(String subGoodsType) {
		SubGoodsType = subGoodsType;
	}

	public String getGoodsName() {
		return GoodsName;
	}

	public void setGoodsName(String goodsName) {
		GoodsName = goodsName;
	}

	public String getGoodsDesc() {
		return GoodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		GoodsDesc = goodsDesc;
	}

	public double getQuantity() {
		return Quantity;
	}

	public void setQuantity(double quantity) {
		Quantity = quantity;
	}

	public String getMeasureUnitName() {
		return MeasureUnitName;
	}

	public void setMeasureUnitName(String measureUnitName) {
		MeasureUnitName = measureUnitName;
	}

	public String getSendPlaceMain() {
		return SendPlaceMain;
	}

	public void setSendPlaceMain(String sendPlaceMain) {
		SendPlaceMain = sendPlaceMain;
	}

	public String getReceivePlaceMain() {
		return ReceivePlaceMain;
	}

	public void setReceivePlaceMain(String receivePlaceMain) {
		ReceivePlaceMain = receivePlaceMain;
	}

	public String getRequirement() {
		return Requirement;
	}

	public void setRequirement(String requirement) {
		Requirement = requirement;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getLossDesc() {
		return LossDesc;
	}

	public void setLossDesc(String lossDesc) {
		LossDesc = lossDesc;
	}

	public String getSenderContacter() {
		return SenderContacter;
	}

	public void setSenderContacter(String senderContacter) {
		SenderContacter = senderContacter;
	}

	public String getSenderTelephone() {
		return SenderTelephone;
	}

	public void setSenderTelephone(String senderTelephone) {
		SenderTelephone = senderTelephone;
	}

	public String getReceiverContacter() {
		return ReceiverContacter;
	}

	public void setReceiverContacter(String receiverContacter) {
		ReceiverContacter = receiverContacter;
	}

	public String getReceiverTelephone() {
		return ReceiverTelephone;
	}

	public void setReceiverTelephone(String receiverTelephone) {
		ReceiverTelephone = receiverTelephone;
	}

	/**
	 * Overwrites all 41 fields from jsonObject in one pass, each from a key spelled exactly like
	 * its field and matched case-sensitively. A renamed or misspelled key silently yields the
	 * default instead of an error. Calling init again on the same object replaces every field,
	 * including those the new JSON lacks.
	 */
	@Override
	protected void init(JSONObject jsonObject) throws JSONException {
		Id = jsonObject.optString("Id");
		PlanedTime=jsonObject.optString("PlanedTime");
		// optDouble also accepts numeric strings, so "ActualQuantity": "8" is stored as 8.0, while
		// a non-numeric string such as "abc" gives NaN.
		ActualQuantity=jsonObject.optDouble("ActualQuantity");
		PlanedQuantity=jsonObject.optDouble("PlanedQuantity");
		PlanedAmount=jsonObject.optDouble("PlanedAmount");
		ActualAmount=jsonObject.optDouble("ActualAmount");
		SettledAmount=jsonObject.optDouble("SettledAmount");
		IsCan=jsonObject.optString("IsCan");
		StateName=jsonObject.optString("StateName");
		OwnerStateName=jsonObject.optString("OwnerStateName");
		DriverStateName=jsonObject.optString("DriverStateName");
		DisplayId=jsonObject.optString("DisplayId");
		CarId=jsonObject.optInt("CarId");
		CAR_MARK=jsonObject.optString("CAR_MARK");
		PulishUserId=jsonObject.optInt("PulishUserId");
		PulishUserPic=jsonObject.optInt("PulishUserPic");
		PulishUserName=jsonObject.optString("PulishUserName");
		PulishUserDesc=jsonObject.optString("PulishUserDesc");
		PulishUserPulishCount=jsonObject.optString("PulishUserPulishCount");
		PulishTime=jsonObject.optString("PulishTime");
		PulishUserTel=jsonObject.optString("PulishUserTel");
		Nodes=jsonObject.optString("Nodes");
		GoodsTypeName=jsonObject.optString("GoodsTypeName");
		// The key read here is "SubGoodsType", whereas the list bean reads "SubGoodsTypeName", so
		// the two beans expect differently named keys for the sub-category.
		SubGoodsType=jsonObject.optString("SubGoodsType");
		GoodsName=jsonObject.optString("GoodsName");
		GoodsDesc=jsonObject.optString("GoodsDesc");
		Quantity=jsonObject.optDouble("Quantity");
		MeasureUnitName=jsonObject.optString("MeasureUnitName");
		SendPlaceMain=jsonObject.optString("SendPlaceMain");
		ReceivePlaceMain=jsonObject.optString("ReceivePlaceMain");
		Requirement=jsonObject.optString("Requirement");
		Remark=jsonObject.optString("Remark");
		LossDesc=jsonObject.optString("LossDesc");
		SenderContacter=jsonObject.optString("SenderContacter");
		SenderTelephone=jsonObject.optString("SenderTelephone");
		ReceiverContacter=jsonObject.optString("ReceiverContacter");
		ReceiverTelephone=jsonObject.optString("ReceiverTelephone");
		SendPlaceGeo=jsonObject.optString("SendPlaceGeo");
		ReceivePlaceGeo=jsonObject.optString("ReceivePlaceGeo");
		Price=jsonObject.optString("Price");
		PayMethod=jsonObject.optInt("PayMethod");
	}
}
