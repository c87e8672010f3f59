/*
 * An empty final class that declares no members.
 */
package com.belritor.app1;

public final class Constants {
}
