/*
 * Describes a registration request that identifies the user by an openId and the entry point, on
 * top of whatever LoginBaseDTO contributes. Only openId and entry are declared here. The generated
 * equals, hashCode and toString are written against these two fields, read through their getters.
 * canEqual overrides the parent's version, so this class decides on its own which objects it can
 * be compared with.
 */
package com.jalvivik.uim.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class WxRegisterV2DTO extends LoginBaseDTO implements Serializable {

    /**
     * Fixed serialVersionUID so serialized forms stay compatible while this class's fields are
     * unchanged.
     */
    private static final long serialVersionUID = -7635489590914706078L;

    @ApiModelProperty(value = "openId", required = true)
    private String openId;

    /**
     * The annotation documents "offi-account" and "mini-program" as entry values, but nothing here
     * checks the String.
     */
    @ApiModelProperty(value = "注册入口(公众号:offi-account,小程序:mini-program)", required = true)
    private String entry;

    public String getOpenId() {
        return this.openId;
    }

    public String getEntry() {
        return this.entry;
    }

    public void setOpenId(final String openId) {
        this.openId = openId;
    }

    public void setEntry(final String entry) {
        this.entry = entry;
    }

    @Override
    public String toString() {
        return "WxRegisterV2DTO(openId=" + this.getOpenId() + ", entry=" + this.getEntry() + ")";
    }

    public WxRegisterV2DTO() {
    }

    public WxRegisterV2DTO(final String openId, final String entry) {
        this.openId = openId;
        this.entry = entry;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof WxRegisterV2DTO)) return false;
        final WxRegisterV2DTO other = (WxRegisterV2DTO) o;
        // Letting the other object veto through canEqual keeps a.equals(b) and b.equals(a) in
        // agreement when subclasses are involved.
        if (!other.canEqual(this)) return false;
        final Object this$openId = this.getOpenId();
        final Object other$openId = other.getOpenId();
        if (this$openId == null ? other$openId != null : !this$openId.equals(other$openId)) return false;
        final Object this$entry = this.getEntry();
        final Object other$entry = other.getEntry();
        if (this$entry == null ? other$entry != null : !this$entry.equals(other$entry)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        // From this class's side, only WxRegisterV2DTO instances, subclasses included, are
        // accepted as comparable.
        return other instanceof WxRegisterV2DTO;
    }

    @Override
    public int hashCode() {
        // Hash starts at 1 and folds in openId and then entry as result * 59 plus the field's
        // hash, with 43 for null; both fields null gives 1 → 102 → 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $openId = this.getOpenId();
        result = result * PRIME + ($openId == null ? 43 : $openId.hashCode());
        final Object $entry = this.getEntry();
        result = result * PRIME + ($entry == null ? 43 : $entry.hashCode());
        return result;
    }
}
