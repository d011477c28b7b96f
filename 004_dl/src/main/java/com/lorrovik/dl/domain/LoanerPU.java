/*
 * Final holder of a single string constant, NAME, with no other members.
 */
package com.lorrovik.dl.domain;

public final class LoanerPU
{
   public static final String NAME = "loanerPU";
}
