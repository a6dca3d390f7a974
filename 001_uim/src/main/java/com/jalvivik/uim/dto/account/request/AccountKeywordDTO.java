/*
 * Holds the same three search criteria as AccountIdsPageQueryDTO (an optional set of account ids
 * to search within, a keyword, and a list of state codes) but extends no paging base, so it stands
 * alone as an unpaged filter. The class only stores and compares these values; it checks neither
 * the state codes nor the keyword. equals and hashCode treat two nulls as equal and compare lists
 * in order, element by element.
 */
package com.jalvivik.uim.dto.account.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel("账号关键字查询对象")
public class AccountKeywordDTO implements Serializable {

    /**
     * Fixed serialVersionUID so serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 6971169311579503323L;

    @ApiModelProperty(value = "在账号ID集合内")
    private List<Long> limitedAccountIds;

    @ApiModelProperty(value = "查询关键字")
    private String keyword;

    /**
     * Package-private, so code in the same package can set states without going through setStates.
     * Per the annotation the codes are 10 new, 20 normal, 30 locked and 40 disabled.
     */
    @ApiModelProperty(value = "10：新建中，20：正常，30：锁定，40：停用", required = true)
    List<Integer> states;

    public List<Long> getLimitedAccountIds() {
        return this.limitedAccountIds;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public List<Integer> getStates() {
        return this.states;
    }

    /**
     * Both list setters keep the caller's list itself, not a copy, so mutating it afterwards
     * changes this filter.
     */
    public void setLimitedAccountIds(final List<Long> limitedAccountIds) {
        this.limitedAccountIds = limitedAccountIds;
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    public void setStates(final List<Integer> states) {
        this.states = states;
    }

    @Override
    public String toString() {
        return "AccountKeywordDTO(limitedAccountIds=" + this.getLimitedAccountIds() + ", keyword=" + this.getKeyword() + ", states=" + this.getStates() + ")";
    }

    public AccountKeywordDTO() {
    }

    public AccountKeywordDTO(final List<Long> limitedAccountIds, final String keyword, final List<Integer> states) {
        this.limitedAccountIds = limitedAccountIds;
        this.keyword = keyword;
        this.states = states;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountKeywordDTO)) return false;
        final AccountKeywordDTO other = (AccountKeywordDTO) o;
        // canEqual on the other object lets a subclass refuse equality in both directions, which
        // keeps the relation symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$limitedAccountIds = this.getLimitedAccountIds();
        final Object other$limitedAccountIds = other.getLimitedAccountIds();
        // A null limitedAccountIds equals only another null. An empty list equals only another
        // empty list, so the two are kept apart.
        if (this$limitedAccountIds == null ? other$limitedAccountIds != null : !this$limitedAccountIds.equals(other$limitedAccountIds)) return false;
        final Object this$keyword = this.getKeyword();
        final Object other$keyword = other.getKeyword();
        if (this$keyword == null ? other$keyword != null : !this$keyword.equals(other$keyword)) return false;
        final Object this$states = this.getStates();
        final Object other$states = other.getStates();
        // State lists with the same codes in a different order, such as [20, 30] and [30, 20],
        // make the objects unequal.
        if (this$states == null ? other$states != null : !this$states.equals(other$states)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AccountKeywordDTO;
    }

    @Override
    public int hashCode() {
        // Hash is built as result * 59 plus each field's hash, using 43 for null; all three fields
        // null gives 1 → 102 → 6061 → 357642.
        final int PRIME = 59;
        int result = 1;
        final Object $limitedAccountIds = this.getLimitedAccountIds();
        result = result * PRIME + ($limitedAccountIds == null ? 43 : $limitedAccountIds.hashCode());
        final Object $keyword = this.getKeyword();
        result = result * PRIME + ($keyword == null ? 43 : $keyword.hashCode());
        final Object $states = this.getStates();
        result = result * PRIME + ($states == null ? 43 : $states.hashCode());
        return result;
    }
}
