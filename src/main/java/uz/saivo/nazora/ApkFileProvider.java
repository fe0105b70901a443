/*
 * Adds no members to m0.b_2; all behavior is inherited.
 */
package uz.saivo.nazora;

import m0.b_2;

public final class ApkFileProvider extends b_2 {}
