package cc.lormerel.tuogan.bean.model;

/**
 {"id":76,"
 cmdStr":{"ControlGear":{"on":false,"index":1},"PowerOFF":{"index":3,"on":true},
 "WorkMode":{"index":2,"on":false},"currentTemperature":20,"PowerONOFF":{"index":0,"on":true},
 "setTemperatute":{"index":4,"on":25}},
 "stat":1,"type":2,"title":"我的智能加热器模板"}
 */
public class ReceivedBean {

}
