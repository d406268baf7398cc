package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;
import java.util.List;

/** A phone brand a cloud phone can be made to look like, with its models. */
public class BrandModelBean implements Serializable {
    public String brand;
    public List<ModelBean> modelList;

    public String getBrand() {
        return brand;
    }

    public List<ModelBean> getModelList() {
        return modelList;
    }

    /** One model of the brand, with the manufacturer it reports. */
    public static class ModelBean implements Serializable {
        public String model;
        public String manufacturer;

        public String getModel() {
            return model;
        }

        public String getManufacturer() {
            return manufacturer;
        }
    }
}
