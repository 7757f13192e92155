/*
 * Event passed to AvdOverlayManager's observers: an integer type from its EVENT_ constants, the
 * sending manager, an optional payload cast to T, and an optional extra read through getuData. The
 * manager itself only uses the three-argument constructor.
 */
package com.letv.adlib.managers.status.overlay;

public class OverlayEvent<T> {
    public int getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public Object getuData() {
        return extra;
    }

    int                  type;
    final AvdOverlayManager owner;
    T  data;
    Object         extra;

    public OverlayEvent(AvdOverlayManager owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    public OverlayEvent(AvdOverlayManager owner, int type, Object data) {
        this.owner = owner;
        this.type = type;
        this.data = (T) data;
    }

    public OverlayEvent(AvdOverlayManager owner, int type, Object data, Object extra) {
        this.owner = owner;
        this.type = type;
        this.data = (T) data;
        this.extra = extra;
    }
}
