/*
 * Holds the raw list that setResponseObjectList builds. The caller casts the elements to the bean
 * class it asked for.
 */
package com.zalnolor.baseproject.bean;

import java.util.ArrayList;

/**
 * BaseBean.setResponseObjectList 解析出的列表
 */
public class ListBean {

	private ArrayList modelList;

	public ListBean(ArrayList modelList) {
		this.modelList = modelList;
	}

	public ArrayList getModelList() {
		return modelList;
	}
}
