/*
 * Empty common supertype for most beans in this package, with no fields or methods.
 */
package com.eltavik.cardpass.bean;

/**
 * Not Serializable, so deserializing a Serializable subclass runs this implicit public no-arg
 * constructor, which must stay accessible.
 */
public class BaseBean {}
