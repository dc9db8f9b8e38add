/*
 * Empty interface that declares no constants or methods.
 */
package com.cyvenor.newbee.bcal.push;

public interface BundleKeys {
}
