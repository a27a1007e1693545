// Stand-in for the publisher's sign-in and billing SDK: a role report; toString lists the fields that were set.
package com.oding.gamesdk.model.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class OUniRoleInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setRoleId(String roleId) { fields.put("roleId", roleId); }
    public void setRoleName(String roleName) { fields.put("roleName", roleName); }
    public void setServiceId(String serviceId) { fields.put("serviceId", serviceId); }
    public void setServiceName(String serviceName) { fields.put("serviceName", serviceName); }
    public void setRoleLevel(int roleLevel) { fields.put("roleLevel", roleLevel); }
    public void setRoleCreateTime(String roleCreateTime) { fields.put("roleCreateTime", roleCreateTime); }
    public void setBalance(String balance) { fields.put("balance", balance); }
    public void setVipLevel(String vipLevel) { fields.put("vipLevel", vipLevel); }
    public void setPartyRoleId(String partyRoleId) { fields.put("partyRoleId", partyRoleId); }
    public void setPartyRoleName(String partyRoleName) { fields.put("partyRoleName", partyRoleName); }
    public void setProfession(String profession) { fields.put("profession", profession); }
    public void setProfessionId(String professionId) { fields.put("professionId", professionId); }
    public void setRolePower(String rolePower) { fields.put("rolePower", rolePower); }
    public void setOtherJsonData(String otherJsonData) { fields.put("otherJsonData", otherJsonData); }
    public void setOnLineState(int onLineState) { fields.put("onLineState", onLineState); }
    public void setSubmitType(int submitType) { fields.put("submitType", submitType); }

    @Override public String toString() {
        return fields.toString();
    }
}
