/*
 * Lists device operating systems. linux_qt carries the actual name "linux-qt" and the others reuse
 * their constant name, while XML binding uses constant names.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum OperationSystemType {
    linux,
    linux_qt("linux-qt"),
    android;

    private final String actualName;

    OperationSystemType(String actualName) {
        this.actualName = actualName;
    }

    OperationSystemType() {
        actualName = super.name();
    }

    public String getActualName() {
        return actualName;
    }
}
