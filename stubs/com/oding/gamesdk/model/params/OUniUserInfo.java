// Stand-in for the publisher's sign-in and billing SDK: the signed-in user.
package com.oding.gamesdk.model.params;

public class OUniUserInfo {
    private final String userId;
    private final String userName;
    private final String token;

    public OUniUserInfo(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
