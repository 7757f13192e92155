/*
 * Pairs a numeric status with a message text; both can be changed after construction through the
 * setters.
 */
package cn.trinea.android.common.model;

/**
 * 返回信息
 * 
 */
public class Result {

    private int status;
    private String message;

    /**
     * 返回信息
     */
    public Result(int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
