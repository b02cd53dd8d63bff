package cc.lormerel.tuogan.bean.model;

/**
 "0": {
     "product_key": "<product_key>",
     "name": "L星桌面智能加热器"
 },
 "1": {
     "product_key": "<product_key>",
     "name": "L星桌面智能加热器"
 }

 OR

 "product_key": "<product_key>",
 "name": "多功能暖显一体净饮机"
 */
public class ProductBean {

}
