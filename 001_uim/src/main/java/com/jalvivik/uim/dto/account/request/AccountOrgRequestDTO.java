/*
 * Carries one optional value, the id of the target organization account. Equality and hashing
 * compare that boxed id by value, with two nulls counting as equal.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("账户查询请求对象")
public class AccountOrgRequestDTO implements Serializable {

    private static final long serialVersionUID = 8435644089988652778L;

    /**
     * A boxed Long, so an omitted id arrives as null rather than 0; the required flag appears only
     * in the Swagger docs.
     */
    @ApiModelProperty(value = "目标组织账号 ID", required = true)
    private Long orgAccountId;

    public Long getOrgAccountId() {
        return this.orgAccountId;
    }

    public void setOrgAccountId(final Long orgAccountId) {
        this.orgAccountId = orgAccountId;
    }

    @Override
    public String toString() {
        return "AccountOrgRequestDTO(orgAccountId=" + this.getOrgAccountId() + ")";
    }

    public AccountOrgRequestDTO() {
    }

    public AccountOrgRequestDTO(final Long orgAccountId) {
        this.orgAccountId = orgAccountId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountOrgRequestDTO)) return false;
        final AccountOrgRequestDTO other = (AccountOrgRequestDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$orgAccountId = this.getOrgAccountId();
        final Object other$orgAccountId = other.getOrgAccountId();
        // Long.equals compares the numeric values, so ids boxed separately still match when their
        // numbers are the same.
        if (this$orgAccountId == null ? other$orgAccountId != null : !this$orgAccountId.equals(other$orgAccountId)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AccountOrgRequestDTO;
    }

    @Override
    public int hashCode() {
        // Hash is 1 * 59 plus the id's hash: an id of 5 gives 64, and a null id gives 59 + 43 =
        // 102.
        final int PRIME = 59;
        int result = 1;
        final Object $orgAccountId = this.getOrgAccountId();
        result = result * PRIME + ($orgAccountId == null ? 43 : $orgAccountId.hashCode());
        return result;
    }
}
