/*
 * Checks a plain-text password against four rules: not blank, 10 to 128 characters, no run of
 * three identical characters, and at least three of four character classes (uppercase, lowercase,
 * digit, special). isPasswordValid chains the rules with short-circuit logic. getPasswordIssues
 * reruns each rule separately and builds a message naming every rule that failed.
 */
package com.lorrovik.dl.userrealm;

import org.apache.commons.lang3.StringUtils;

public class UserPasswordValidator {

    private static final int MINIMUM_LENGTH = 10;
    private static final int MAXIMUM_LENGTH = 128;
    /**
     * Space and the ASCII punctuation characters are the only ones that count as special; any
     * other symbol earns no credit.
     */
    private static final String SPECIAL_CHARACTERS = " !\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";

    /**
     * The blank check runs first, so the later rules, which call methods on the string, never
     * receive null.
     */
    public static boolean isPasswordValid(String password) {
        return StringUtils.isNotBlank(password) &&
                isPasswordValidLength(password) &&
                isPasswordCompliantWithLessThanThreeIdenticalCharactersInARow(password) &&
                isPasswordCompliantWithAtleastThreeOutOfFourComplexityRules(password);
    }

    /**
     * Counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts as two
     * toward the limits.
     */
    public static boolean isPasswordValidLength(String password) {
        return password.length() >= MINIMUM_LENGTH && password.length() <= MAXIMUM_LENGTH;
    }

    public static boolean isPasswordCompliantWithLessThanThreeIdenticalCharactersInARow(String password) {
        // Slides a window of three consecutive chars: "abbbc" fails at i=1, while strings shorter
        // than three never enter the loop and pass.
        for (int i = 0; i <= password.length() - 3; i++) {
            char c1 = password.charAt(i);
            char c2 = password.charAt(i + 1);
            char c3 = password.charAt(i + 2);
            if (c1 == c2 && c2 == c3) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: "abcdefghij" meets only the lowercase rule and fails, while "Abcdefgh1j" meets
     * uppercase, lowercase and digit, scores 3 and passes.
     */
    public static boolean isPasswordCompliantWithAtleastThreeOutOfFourComplexityRules(String password) {
        int passwordComplexityRulesMet = 0;
        if (doesPasswordContainAtLeastOneUpperCharacter(password)) {
            passwordComplexityRulesMet++;
        }
        if (doesPasswordContainAtLeastOneLowerCharacter(password)) {
            passwordComplexityRulesMet++;
        }
        if (doesPasswordContainAtLeastOneDigit(password)) {
            passwordComplexityRulesMet++;
        }
        if (doesPasswordContainAtLeastOneSpecialCharacter(password)) {
            passwordComplexityRulesMet++;
        }

        return passwordComplexityRulesMet >= 3;
    }


    /**
     * Any char that lowercasing changes counts as uppercase, non-ASCII letters included; the
     * conversion uses the default locale.
     */
    private static boolean doesPasswordContainAtLeastOneUpperCharacter(String password) {
        return !password.equals(password.toLowerCase());
    }

    private static boolean doesPasswordContainAtLeastOneLowerCharacter(String password) {
        return !password.equals(password.toUpperCase());
    }

    /**
     * Character.isDigit also accepts non-ASCII Unicode digits.
     */
    private static boolean doesPasswordContainAtLeastOneDigit(String password) {
        for (char c : password.toCharArray()) {
            if (Character.isDigit(c)) {
                return true;
            }
        }
        return false;
    }

    private static boolean doesPasswordContainAtLeastOneSpecialCharacter(String password) {
        for (char c : password.toCharArray()) {
            if (SPECIAL_CHARACTERS.contains(String.valueOf(c))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty string for a valid password. Blank or null input stops at the blank message
     * before reaching the checks that would call methods on it. Otherwise each failed rule appends
     * its sentence, with no separator between them.
     */
    public static String getPasswordIssues(String password) {
        if (isPasswordValid(password)) {
            return "";
        } else if (StringUtils.isBlank(password)) {
            return "Password must not be blank.";
        }
        StringBuilder sb = new StringBuilder();

        if (!isPasswordValidLength(password)) {
            sb.append("Password must be between ").append(MINIMUM_LENGTH).append(" and ").append(MAXIMUM_LENGTH).append(" characters long.");
        }
        if (!isPasswordCompliantWithLessThanThreeIdenticalCharactersInARow(password)) {
            sb.append("Password must not contain more than two identical characters in a row.");
        }
        if (!isPasswordCompliantWithAtleastThreeOutOfFourComplexityRules(password)) {
            sb.append("Password must contain at least three of the following: an uppercase letter, a lowercase letter, a digit, a special character.");
        }
        return sb.toString();
    }
}
