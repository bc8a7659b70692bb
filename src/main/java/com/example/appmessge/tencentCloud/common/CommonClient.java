/*
 * Lets any Tencent Cloud service be called through one SDK client. The constructor builds the
 * endpoint host from the service name, and commonRequest passes a request model and action name to
 * the inherited internalRequest, which returns the raw response text.
 */
package com.example.appmessge.tencentCloud.common;

import com.tencentcloudapi.common.AbstractClient;
import com.tencentcloudapi.common.AbstractModel;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;

/**
 * 通用接口请求客户端
 */
public class CommonClient extends AbstractClient {

    public CommonClient(String service, String region, Credential credential, String version) {
        this(service, region, credential, version, new ClientProfile());
    }

    public CommonClient(String service, String region, Credential credential, String version, ClientProfile profile) {
        // The host is the service name plus a fixed domain suffix, so "sms" becomes
        // "sms.tencentcloudapi.com".
        super(service + ".tencentcloudapi.com", region, credential, version, profile);
    }

    public String commonRequest(AbstractModel request, String action) throws TencentCloudSDKException {
        return this.internalRequest(request, action);
    }
}
