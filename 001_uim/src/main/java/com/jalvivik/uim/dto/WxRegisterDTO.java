/*
 * Holds a registration request: a phone number with its SMS verification code, a login code
 * (jsCode), the entry point the user came from, and optionally an organization account id and a
 * bizCode naming the app to register against. The class only stores these values. The required
 * flags and the list of entry values exist only as Swagger documentation, so callers must
 * validate. equals and hashCode compare all six fields by value, treating two nulls as equal, and
 * toString prints all six, including the phone number and verification code.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class WxRegisterDTO implements Serializable {

    /**
     * Fixed serialVersionUID so serialized forms stay compatible while the field layout is
     * unchanged.
     */
    private static final long serialVersionUID = -7635489590914706078L;

    @ApiModelProperty(value = "电话", required = true)
    private String phoneNumber;

    @ApiModelProperty(value = "短信验证码", required = true)
    private String code;

    @ApiModelProperty(value = "微信jscode", required = true)
    private String jsCode;

    /**
     * The annotation documents two entry values, "offi-account" and "mini-program", but the field
     * is a free String, so any text or null can arrive here.
     */
    @ApiModelProperty(value = "注册入口(公众号:offi-account,小程序:mini-program)", required = true)
    private String entry;

    /**
     * A boxed Long, so a request that leaves out the organization account holds null here rather
     * than 0.
     */
    @ApiModelProperty(value = "组织账号")
    private Long orgAccountId;

    @ApiModelProperty(value = "关联注册到哪个应用")
    private String bizCode;

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getCode() {
        return this.code;
    }

    public String getJsCode() {
        return this.jsCode;
    }

    public String getEntry() {
        return this.entry;
    }

    public Long getOrgAccountId() {
        return this.orgAccountId;
    }

    public String getBizCode() {
        return this.bizCode;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setCode(final String code) {
        this.code = code;
    }

    public void setJsCode(final String jsCode) {
        this.jsCode = jsCode;
    }

    public void setEntry(final String entry) {
        this.entry = entry;
    }

    public void setOrgAccountId(final Long orgAccountId) {
        this.orgAccountId = orgAccountId;
    }

    public void setBizCode(final String bizCode) {
        this.bizCode = bizCode;
    }

    @Override
    public String toString() {
        return "WxRegisterDTO(phoneNumber=" + this.getPhoneNumber() + ", code=" + this.getCode() + ", jsCode=" + this.getJsCode() + ", entry=" + this.getEntry() + ", orgAccountId=" + this.getOrgAccountId() + ", bizCode=" + this.getBizCode() + ")";
    }

    public WxRegisterDTO() {
    }

    /**
     * Four of the six parameters are Strings. Swapping phoneNumber, code, jsCode or entry at a
     * call site still compiles and silently stores values in the wrong fields, so callers must
     * keep this exact order.
     */
    public WxRegisterDTO(final String phoneNumber, final String code, final String jsCode, final String entry, final Long orgAccountId, final String bizCode) {
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.jsCode = jsCode;
        this.entry = entry;
        this.orgAccountId = orgAccountId;
        this.bizCode = bizCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WxRegisterDTO)) return false;
        final WxRegisterDTO other = (WxRegisterDTO) o;
        // Calling other.canEqual(this) rather than only checking instanceof keeps equality
        // symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !this$phoneNumber.equals(other$phoneNumber)) return false;
        final Object this$code = this.getCode();
        final Object other$code = other.getCode();
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$jsCode = this.getJsCode();
        final Object other$jsCode = other.getJsCode();
        if (this$jsCode == null ? other$jsCode != null : !this$jsCode.equals(other$jsCode)) return false;
        final Object this$entry = this.getEntry();
        final Object other$entry = other.getEntry();
        if (this$entry == null ? other$entry != null : !this$entry.equals(other$entry)) return false;
        final Object this$orgAccountId = this.getOrgAccountId();
        final Object other$orgAccountId = other.getOrgAccountId();
        // Long.equals compares values, so two separately boxed 100L ids count as equal even when
        // they are different objects.
        if (this$orgAccountId == null ? other$orgAccountId != null : !this$orgAccountId.equals(other$orgAccountId)) return false;
        final Object this$bizCode = this.getBizCode();
        final Object other$bizCode = other.getBizCode();
        if (this$bizCode == null ? other$bizCode != null : !this$bizCode.equals(other$bizCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WxRegisterDTO;
    }

    @Override
    public int hashCode() {
        // The hash folds the six fields in declaration order as result * 59 plus the field's hash,
        // with 43 for a null. With every field null, the first five steps give 102, 6061, 357642,
        // 21100921 and 1244954382. The sixth multiplication then goes past the int range and
        // wraps, as Java int arithmetic does, and the result is still the same for equal objects.
        final int PRIME = 59;
        int result = 1;
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        final Object $code = this.getCode();
        result = result * PRIME + ($code == null ? 43 : $code.hashCode());
        final Object $jsCode = this.getJsCode();
        result = result * PRIME + ($jsCode == null ? 43 : $jsCode.hashCode());
        final Object $entry = this.getEntry();
        result = result * PRIME + ($entry == null ? 43 : $entry.hashCode());
        final Object $orgAccountId = this.getOrgAccountId();
        result = result * PRIME + ($orgAccountId == null ? 43 : $orgAccountId.hashCode());
        final Object $bizCode = this.getBizCode();
        result = result * PRIME + ($bizCode == null ? 43 : $bizCode.hashCode());
        return result;
    }
}
