/*
 * Describes a group of pads that is identified by name for equality and hashing. set39Group marks
 * a group as standalone. unionGroup folds another group's counts into this one and takes over that
 * group's id. groupSjId and conditionsInstanceCount change only through those two methods or their
 * setters.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.Objects;

public class GroupBean implements Serializable {

    public String groupName;
    public long padCount;
    public long groupId;
    public int unionType; // 合并类型;  默认0; 1:单组类型; 2:联合类型
    /**
     * The three-argument constructor leaves groupSjId and conditionsInstanceCount at 0, and the
     * five-argument constructor leaves conditionsInstanceCount at 0.
     */
    public long groupSjId;
    public long conditionsInstanceCount;

    public GroupBean(String groupName, long padCount, long groupId) {
        this.groupName = groupName;
        this.padCount = padCount;
        this.groupId = groupId;
    }

    /**
     * Compares groupName alone, matching hashCode, so groupName must be non-null on the receiving
     * object. Changing it with setGroupName while the bean is in a hash set or is a map key breaks
     * lookups.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class check is exact, so a subclass instance never equals a GroupBean.
        if (obj == null || GroupBean.class != obj.getClass()) {
            return false;
        }
        GroupBean other = (GroupBean) obj;
        return this.groupName.equals(other.groupName);
    }

    public long getConditionsInstanceCount() {
        return conditionsInstanceCount;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getGroupSjId() {
        return groupSjId;
    }

    public long getPadCount() {
        return padCount;
    }

    public int getUnionType() {
        return unionType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupName);
    }

    public void set39Group() {
        // 将当前组设置为39组
        this.unionType = 1;
        // The group becomes its own sj id and its condition count equals its pad count. For
        // example, groupId 7 and padCount 5 give groupSjId 7 and conditionsInstanceCount 5.
        this.groupSjId = this.groupId;
        this.conditionsInstanceCount = this.padCount;
    }

    public void setConditionsInstanceCount(long conditionsInstanceCount) {
        this.conditionsInstanceCount = conditionsInstanceCount;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupSjId(long groupSjId) {
        this.groupSjId = groupSjId;
    }

    public void setPadCount(long padCount) {
        this.padCount = padCount;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    public GroupBean(String groupName, long padCount, long groupId, long groupSjId, int unionType) {
        this.groupName = groupName;
        this.padCount = padCount;
        this.groupId = groupId;
        this.unionType = unionType;
        this.groupSjId = groupSjId;
    }

    /**
     * A null argument leaves the state unchanged. The old groupId and padCount are read before
     * being overwritten, so the steps must stay in this order. Example: this has groupId 1 and
     * padCount 3, the other has groupId 9, padCount 4 and conditionsInstanceCount 4. The result is
     * groupSjId 1, conditionsInstanceCount 7, padCount 7, groupId 9 and unionType 2.
     */
    public void unionGroup(GroupBean groupBean) {
        if (groupBean != null) {
            this.groupSjId = this.groupId;
            this.conditionsInstanceCount = this.padCount + groupBean.conditionsInstanceCount;
            this.padCount = this.padCount + groupBean.padCount;
            this.groupId = groupBean.groupId;
            this.unionType = 2;
        }
    }
}
