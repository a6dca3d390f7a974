/*
 * Narrows an account query to a fixed list of account ids. It extends AccountQueryRequestDTO and
 * can be built by copying an existing query's paging, keywords, states and type. Its getStates and
 * setStates overrides read and write this class's own states field, so the inherited accessors
 * reach that field whenever they are called through this type. equals, hashCode and toString look
 * only at accountIds and states.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("组织机构下关联账户管理查询请求对象")
public class AccountOrgLimitedQueryDTO extends AccountQueryRequestDTO {

    private static final long serialVersionUID = 2493083376403386724L;

    @ApiModelProperty(value = "限制账号的ID集合", required = true)
    private List<Long> accountIds;

    /**
     * This field backs the overridden getStates and setStates. Any states value set through those
     * methods, including in the copying constructor, ends up here.
     */
    @ApiModelProperty(value = "10：新建中，20：正常，30：锁定，40：停用", required = true)
    List<Integer> states;

    /**
     * Copies paging, keywords, states and type from query, which must not be null because it is
     * dereferenced at once. accountIds is not copied and stays null until setAccountIds is called.
     * Because setStates is overridden, the copied states land in this class's own field.
     */
    public AccountOrgLimitedQueryDTO(AccountQueryRequestDTO query) {
        this.setPageNumber(query.getPageNumber());
        this.setPageSize(query.getPageSize());
        this.setKeywords(query.getKeywords());
        this.setStates(query.getStates());
        this.setType(query.getType());
    }

    public List<Long> getAccountIds() {
        return this.accountIds;
    }

    @Override
    public List<Integer> getStates() {
        return this.states;
    }

    public void setAccountIds(final List<Long> accountIds) {
        this.accountIds = accountIds;
    }

    @Override
    public void setStates(final List<Integer> states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "AccountOrgLimitedQueryDTO(accountIds=" + this.getAccountIds() + ", states=" + this.getStates() + ")";
    }

    public AccountOrgLimitedQueryDTO() {
    }

    /**
     * Sets only the two fields declared here and none of the inherited paging, keyword or type
     * values.
     */
    public AccountOrgLimitedQueryDTO(final List<Long> accountIds, final List<Integer> states) {
        this.accountIds = accountIds;
        this.states = states;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountOrgLimitedQueryDTO)) return false;
        final AccountOrgLimitedQueryDTO other = (AccountOrgLimitedQueryDTO) o;
        if (!other.canEqual(this)) return false;
        final Object this$accountIds = this.getAccountIds();
        final Object other$accountIds = other.getAccountIds();
        if (this$accountIds == null ? other$accountIds != null : !this$accountIds.equals(other$accountIds)) return false;
        final Object this$states = this.getStates();
        final Object other$states = other.getStates();
        if (this$states == null ? other$states != null : !this$states.equals(other$states)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof AccountOrgLimitedQueryDTO;
    }

    @Override
    public int hashCode() {
        // With accountIds [7] and states null: the list hash is 31 + 7 = 38, so result goes 1 → 59
        // + 38 = 97 → 97 * 59 + 43 = 5766.
        final int PRIME = 59;
        int result = 1;
        final Object $accountIds = this.getAccountIds();
        result = result * PRIME + ($accountIds == null ? 43 : $accountIds.hashCode());
        final Object $states = this.getStates();
        result = result * PRIME + ($states == null ? 43 : $states.hashCode());
        return result;
    }
}
