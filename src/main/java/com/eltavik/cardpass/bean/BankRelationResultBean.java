/*
 * Binding response split into two inner-class parts with String fields and plain accessors. The
 * header carries retCode and retMsg with trace fields, and the service part carries responseCode
 * and responseMsg. Nothing here ties the two together or checks that they agree.
 */
package com.eltavik.cardpass.bean;

import java.io.Serializable;

/**
 * 卡号绑定信息返回结果
 */
public class BankRelationResultBean extends BaseBean implements Serializable {

    /**
     * Both parts are null until set, so check each before reading its fields.
     */
    private RespHeader respHeader;
    private ServiceResponse serviceResponse;

    public RespHeader getRespHeader() {
        return respHeader;
    }

    public ServiceResponse getServiceResponse() {
        return serviceResponse;
    }

    public void setRespHeader(RespHeader respHeader) {
        this.respHeader = respHeader;
    }

    public void setServiceResponse(ServiceResponse serviceResponse) {
        this.serviceResponse = serviceResponse;
    }

    /**
     * Non-static inner class: building one needs an enclosing BankRelationResultBean, as in
     * outer.new RespHeader(). Serializing it writes that enclosing object too.
     */
    public class RespHeader implements Serializable {
        private String retCode;
        private String retMsg;
        /**
         * Trace date, serial and time are separate Strings; nothing here combines or parses them.
         */
        private String traceDate;
        private String traceSerial;
        private String traceTime;

        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }

        public String getTraceDate() {
            return traceDate;
        }

        public String getTraceSerial() {
            return traceSerial;
        }

        public String getTraceTime() {
            return traceTime;
        }

        public void setRetCode(String retCode) {
            this.retCode = retCode;
        }

        public void setRetMsg(String retMsg) {
            this.retMsg = retMsg;
        }

        public void setTraceDate(String traceDate) {
            this.traceDate = traceDate;
        }

        public void setTraceSerial(String traceSerial) {
            this.traceSerial = traceSerial;
        }

        public void setTraceTime(String traceTime) {
            this.traceTime = traceTime;
        }
    }

    /**
     * Shares its simple name with BankChargeResultBean.ServiceResponse but is a distinct type. It
     * adds channel and frontTraceNo fields and does not extend BaseBean, so import or qualify it
     * with care. Like RespHeader, it is an inner class tied to an outer instance.
     */
    public class ServiceResponse implements Serializable {
        private String channel;
        private String frontTraceNo;
        private String responseCode;
        private String responseMsg;

        public String getChannel() {
            return channel;
        }

        public String getFrontTraceNo() {
            return frontTraceNo;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public String getResponseMsg() {
            return responseMsg;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setFrontTraceNo(String frontTraceNo) {
            this.frontTraceNo = frontTraceNo;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public void setResponseMsg(String responseMsg) {
            this.responseMsg = responseMsg;
        }
    }
}
