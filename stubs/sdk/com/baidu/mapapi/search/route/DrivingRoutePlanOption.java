// Stand-in for the Baidu Map SDK's DrivingRoutePlanOption (not served by any registry here).
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
	PlanNode from, to;
	DrivingPolicy policy;

	public enum DrivingPolicy {
		ECAR_DIS_FIRST, ECAR_FEE_FIRST
	}

	public DrivingRoutePlanOption policy(DrivingPolicy policy) {
		this.policy = policy;
		return this;
	}

	public DrivingRoutePlanOption from(PlanNode from) {
		this.from = from;
		return this;
	}

	public DrivingRoutePlanOption to(PlanNode to) {
		this.to = to;
		return this;
	}
}
