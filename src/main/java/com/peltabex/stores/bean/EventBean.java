package com.peltabex.stores.bean;

/**
 * EventBus消息通知实体类
 * type: 对哪种消息作出反应
 * data: 返回的数据
 * index: 所在的list中的下标
 */
public class EventBean<T> {
    public String type;
    public T data;

    public int index;

    /**
     * index is not set here and stays 0 until assigned.
     */
    public EventBean(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
