/*
 * Lists the two player engines, bound to XML by constant name.
 */
package ru.elrinex.middleware.model.provisioning;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum PlayerEngine {
    mediaplayer,
    exoplayer
}
