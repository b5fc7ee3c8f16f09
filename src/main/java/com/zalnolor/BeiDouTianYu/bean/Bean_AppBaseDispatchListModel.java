/*
 * Holds one row of an order list: a subset of the detail record plus acceptance, finish and sign
 * times, filled from JSON by init and read back through getters and setters. Each field is
 * independent, and a fresh instance has null strings and zero numbers until init runs. Every field
 * is either a string or a double, so a missing key leaves an empty string or NaN and never raises
 * an exception.
 */
package com.zalnolor.BeiDouTianYu.bean;

import com.zalnolor.baseproject.bean.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表
 *
 */
public class Bean_AppBaseDispatchListModel extends BaseBean {

	private String Id;
	private String PlanedTime;
	private String GoodsTypeName;
	/**
	 * The sub-category comes from the key "SubGoodsTypeName", not the "SubGoodsType" key the
	 * detail bean reads.
	 */
	private String SubGoodsTypeName;
	private String GoodsName;
	private String GoodsDesc;
	/**
	 * Quantity and the other double fields come from optDouble. A JSON 20 becomes 20.0, a numeric
	 * string "20" also becomes 20.0, and an absent key becomes NaN rather than 0.
	 */
	private double Quantity;
	private String MeasureUnitName;
	private String PulishUserTel;
	private double ActualQuantity;
	private double PlanedQuantity;
	private double PlanedAmount;
	private double ActualAmount;
	private String SendPlaceMain;
	private String ReceivePlaceMain;
	private String IsCan;
	private String StateName;
	private String OwnerStateName;
	private String DriverStateName;
	/**
	 * AcceptedTime, FinishedTime and SignedDate are kept as the raw strings the server sends, with
	 * no date parsing or time-zone handling here. An order whose JSON lacks these keys holds empty
	 * strings.
	 */
	private String AcceptedTime;
	private double SettledAmount;
	private String FinishedTime;
	private String SignedDate;

	/**
	 * Each getter and setter only reads or replaces one field, with no checks or conversion.
	 */
	public String getSignedDate() {
		return SignedDate;
	}

	public void setSignedDate(String signedDate) {
		SignedDate = signedDate;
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

	public String getGoodsTypeName() {
		return GoodsTypeName;
	}

	public void setGoodsTypeName(String goodsTypeName) {
		GoodsTypeName = goodsTypeName;
	}

	public String getSubGoodsTypeName() {
		return SubGoodsTypeName;
	}

	public void setSubGoodsTypeName(String subGoodsTypeName) {
		SubGoodsTypeName = subGoodsTypeName;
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

	public String getPulishUserTel() {
		return PulishUserTel;
	}

	public void setPulishUserTel(String pulishUserTel) {
		PulishUserTel = pulishUserTel;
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

	public String getAcceptedTime() {
		return AcceptedTime;
	}

	public void setAcceptedTime(String acceptedTime) {
		AcceptedTime = acceptedTime;
	}

	public double getSettledAmount() {
		return SettledAmount;
	}

	public void setSettledAmount(double settledAmount) {
		SettledAmount = settledAmount;
	}

	public String getFinishedTime() {
		return FinishedTime;
	}

	public void setFinishedTime(String finishedTime) {
		FinishedTime = finishedTime;
	}

	/**
	 * Assigns all 23 fields from jsonObject, each from a key named exactly like the field. The
	 * order of the lines does not matter, because no assignment depends on another. A misspelled
	 * key silently leaves its field at the opt* default.
	 */
	@Override
	protected void init(JSONObject jsonObject) throws JSONException {
		Id = jsonObject.optString("Id");
		PlanedTime=jsonObject.optString("PlanedTime");
		GoodsTypeName=jsonObject.optString("GoodsTypeName");
		SubGoodsTypeName=jsonObject.optString("SubGoodsTypeName");
		GoodsName=jsonObject.optString("GoodsName");
		GoodsDesc=jsonObject.optString("GoodsDesc");
		Quantity=jsonObject.optDouble("Quantity");
		MeasureUnitName=jsonObject.optString("MeasureUnitName");
		PulishUserTel=jsonObject.optString("PulishUserTel");
		ActualQuantity=jsonObject.optDouble("ActualQuantity");
		PlanedQuantity=jsonObject.optDouble("PlanedQuantity");
		PlanedAmount=jsonObject.optDouble("PlanedAmount");
		ActualAmount=jsonObject.optDouble("ActualAmount");
		SendPlaceMain=jsonObject.optString("SendPlaceMain");
		ReceivePlaceMain=jsonObject.optString("ReceivePlaceMain");
		IsCan=jsonObject.optString("IsCan");
		StateName=jsonObject.optString("StateName");
		OwnerStateName=jsonObject.optString("OwnerStateName");
		DriverStateName=jsonObject.optString("DriverStateName");
		AcceptedTime=jsonObject.optString("AcceptedTime");
		SettledAmount=jsonObject.optDouble("SettledAmount");
		FinishedTime=jsonObject.optString("FinishedTime");
		SignedDate=jsonObject.optString("SignedDate");
	}
}
