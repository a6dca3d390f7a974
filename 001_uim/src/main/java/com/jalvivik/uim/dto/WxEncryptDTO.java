/*
 * Carries one request that pairs a login code (jsCode) with an encrypted payload and the
 * initialization vector for it, all held as plain Strings behind getters and setters. The Swagger
 * annotations mark jsCode and encryptedData as required and iv as optional, but only in the API
 * docs; nothing in the class rejects a null or empty value. equals, hashCode and toString all read
 * the same three fields through the getters, so two instances that are equal also share a hash
 * code and print the same way.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class WxEncryptDTO implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled,
     * as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = -7091444875796474741L;

    @ApiModelProperty(value = "微信jscode", required = true)
    private String jsCode;

    @ApiModelProperty(value = "加密数据", required = true)
    private String encryptedData;

    @ApiModelProperty(value = "加密初始向量")
    private String iv;

    public String getJsCode() {
        return this.jsCode;
    }

    public String getEncryptedData() {
        return this.encryptedData;
    }

    public String getIv() {
        return this.iv;
    }

    public void setJsCode(final String jsCode) {
        this.jsCode = jsCode;
    }

    public void setEncryptedData(final String encryptedData) {
        this.encryptedData = encryptedData;
    }

    public void setIv(final String iv) {
        this.iv = iv;
    }

    @Override
    public String toString() {
        // Every field is printed in full, including encryptedData and iv, so logging this object
        // writes those values out as they are.
        return "WxEncryptDTO(jsCode=" + this.getJsCode() + ", encryptedData=" + this.getEncryptedData() + ", iv=" + this.getIv() + ")";
    }

    public WxEncryptDTO() {
    }

    public WxEncryptDTO(final String jsCode, final String encryptedData, final String iv) {
        this.jsCode = jsCode;
        this.encryptedData = encryptedData;
        this.iv = iv;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WxEncryptDTO)) return false;
        final WxEncryptDTO other = (WxEncryptDTO) o;
        // Asking the other object's canEqual keeps equals symmetric: if a subclass overrides
        // canEqual to reject this class, both directions of the comparison return false.
        if (!other.canEqual(this)) return false;
        final Object this$jsCode = this.getJsCode();
        final Object other$jsCode = other.getJsCode();
        if (this$jsCode == null ? other$jsCode != null : !this$jsCode.equals(other$jsCode)) return false;
        final Object this$encryptedData = this.getEncryptedData();
        final Object other$encryptedData = other.getEncryptedData();
        if (this$encryptedData == null ? other$encryptedData != null : !this$encryptedData.equals(other$encryptedData)) return false;
        final Object this$iv = this.getIv();
        final Object other$iv = other.getIv();
        if (this$iv == null ? other$iv != null : !this$iv.equals(other$iv)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof WxEncryptDTO;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $jsCode = this.getJsCode();
        // Each field folds in as result * 59 plus its hash, and a null field adds 43; with all
        // three fields null the result goes 1 → 102 → 6061 → 357642.
        result = result * PRIME + ($jsCode == null ? 43 : $jsCode.hashCode());
        final Object $encryptedData = this.getEncryptedData();
        result = result * PRIME + ($encryptedData == null ? 43 : $encryptedData.hashCode());
        final Object $iv = this.getIv();
        result = result * PRIME + ($iv == null ? 43 : $iv.hashCode());
        return result;
    }

}
