package com.dalsaria.leradbase.base_data.entity;

import java.util.List;

/**
 * Param of a jump into another app: package, how to start it (intentType 1 launch, 2 uri,
 * 3 component; startType activity, broadcast or service), categories, flags and extras.
 */
public class RouterInfo implements JumpParam {
    private String packageName;
    private int intentType;
    private int startType;
    private String[] category;
    private Integer flags;
    private ActionInfo actionObject;
    private List<PactData> args;

    public String getPackageName() {
        return packageName;
    }

    public int getIntentType() {
        return intentType;
    }

    public int getStartType() {
        return startType;
    }

    public String[] getCategory() {
        return category;
    }

    public Integer getFlags() {
        return flags;
    }

    public ActionInfo getActionObject() {
        return actionObject;
    }

    public List<PactData> getArgs() {
        return args;
    }

    public static class ActionInfo {
        private String actionString;
        private String componentString;
        private String actionUri;

        public String getActionString() {
            return actionString;
        }

        public String getComponentString() {
            return componentString;
        }

        public String getActionUri() {
            return actionUri;
        }
    }

    /** One extra: key, value and its type ("string", "int", "boolean", "long", "bundle"). */
    public static class PactData {
        private String key;
        private String value;
        private String vtype;
        private List<PactData> bundleValue;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getVtype() {
            return vtype;
        }

        public List<PactData> getBundleValue() {
            return bundleValue;
        }
    }
}
