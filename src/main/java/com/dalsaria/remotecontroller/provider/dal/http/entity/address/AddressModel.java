package com.dalsaria.remotecontroller.provider.dal.http.entity.address;

import java.util.List;

/**
 * Province, city and district names of /ykqapi/index/getAreaFile.
 */
public class AddressModel {
    private List<ProvinceModel> province;

    public List<ProvinceModel> getProvince() {
        return province;
    }

    public static class ProvinceModel {
        private String name;
        private List<CityModel> city;

        public String getName() {
            return name;
        }

        public List<CityModel> getCity() {
            return city;
        }
    }

    public static class CityModel {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
