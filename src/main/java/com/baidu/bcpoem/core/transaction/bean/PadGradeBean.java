package com.baidu.bcpoem.core.transaction.bean;

import com.baidu.bcpoem.basic.bean.PadGradeIconBean;
import java.util.List;

/**
 * 续费时的云手机等级
 */
public class PadGradeBean {

    public int padGrade;
    public String gradeName;
    public List<PadGradeIconBean> icons;

    public int getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(int padGrade) {
        this.padGrade = padGrade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public List<PadGradeIconBean> getIcons() {
        return icons;
    }

    public void setIcons(List<PadGradeIconBean> icons) {
        this.icons = icons;
    }
}
