// Stand-in for the Baidu Map SDK's DrivingRouteLine (not served by any registry here): start, end and the steps.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteNode;

import java.util.List;

public class DrivingRouteLine {
	private final RouteNode mStarting, mTerminal;
	private final List<DrivingStep> mSteps;

	DrivingRouteLine(RouteNode starting, RouteNode terminal, List<DrivingStep> steps) {
		mStarting = starting;
		mTerminal = terminal;
		mSteps = steps;
	}

	public RouteNode getStarting() {
		return mStarting;
	}

	public RouteNode getTerminal() {
		return mTerminal;
	}

	public List<DrivingStep> getAllStep() {
		return mSteps;
	}
}
