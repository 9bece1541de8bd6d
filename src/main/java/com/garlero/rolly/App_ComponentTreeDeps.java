/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.garlero.rolly;

public final class App_ComponentTreeDeps {
}
