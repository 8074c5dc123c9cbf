package com.ixdedor.mobilecard;

public final class R {
}
