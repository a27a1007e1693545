// Stand-in for the publisher's sign-in and billing SDK: an order; toString lists the fields that were set.
package com.oding.gamesdk.model.params;

import java.util.LinkedHashMap;
import java.util.Map;

public class OUniPayParams {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setUserName(String userName) { fields.put("userName", userName); }
    public void setAmount(int amount) { fields.put("amount", amount); }
    public void setOrderId(String orderId) { fields.put("orderId", orderId); }
    public void setRoleName(String roleName) { fields.put("roleName", roleName); }
    public void setRoleId(String roleId) { fields.put("roleId", roleId); }
    public void setProductName(String productName) { fields.put("productName", productName); }
    public void setProductId(String productId) { fields.put("productId", productId); }
    public void setProductDesc(String productDesc) { fields.put("productDesc", productDesc); }
    public void setGameServerId(String gameServerId) { fields.put("gameServerId", gameServerId); }
    public void setGameServerName(String gameServerName) { fields.put("gameServerName", gameServerName); }
    public void setExtra(String extra) { fields.put("extra", extra); }
    public void setCurrency(String currency) { fields.put("currency", currency); }

    @Override public String toString() {
        return fields.toString();
    }
}
