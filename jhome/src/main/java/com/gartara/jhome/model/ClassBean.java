/*
 * Plain holder pairing a category id and name with its product entries.
 */
package com.gartara.jhome.model;

import cc.lormerel.lib.http.model.ProductResultBean;

import java.util.List;

public class ClassBean {
    public int id;
    public String className;
    public List<ProductResultBean.ContentBean> classProduct;
}
