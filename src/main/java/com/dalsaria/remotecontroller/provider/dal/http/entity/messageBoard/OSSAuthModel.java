package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

/**
 * Temporary object-storage credentials of /ykqapi/oss/appsts.
 */
public class OSSAuthModel {
    private CredentialModel credentials;

    public CredentialModel getCredentials() {
        return credentials;
    }

    public static class CredentialModel {
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;
        private String endpoint;
        private String bucket;
        private String dir;
        private String domain;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public String getDir() {
            return dir;
        }

        public String getDomain() {
            return domain;
        }
    }
}
