/*
 * Shows that Recorder turns calls on a form's getters into property names, and that HandlerMap
 * groups Bean Validation violations by the handler whose recorded properties they concern.
 * Recorder.record runs a lambda against Form and returns the property names in call order, with
 * the "get" or "is" prefix removed. Each list is registered with HandlerMap.add for one handler.
 * HandlerMap.sort then maps every registered handler to its set of violations.
 */
package com.lorrovik.dl.client.validation.jsr303.internal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.NotNull;

import org.junit.jupiter.api.Test;

class RecorderAndHandlerMapTest {

    /**
     * The constraints sit on the getters, so Bean Validation reports them under the bean property
     * names that Recorder also produces.
     */
    public static class Form {
        private final String name;
        private final String password;
        private final String passwordCheck;

        public Form(String name, String password, String passwordCheck) {
            this.name = name;
            this.password = password;
            this.passwordCheck = passwordCheck;
        }

        @NotNull
        public String getName() {
            return name;
        }

        @NotNull
        public String getPassword() {
            return password;
        }

        public String getPasswordCheck() {
            return passwordCheck;
        }

        @AssertTrue
        public boolean isPasswordsMatch() {
            // A null password makes this false, so a missing password fails both @NotNull and this
            // check.
            return password != null && password.equals(passwordCheck);
        }
    }

    @Test
    void violationsGoToTheHandlerWhoseBinderReadTheProperty() {
        Recorder<Form> recorder = new Recorder<>(Form.class);
        // The lambda only calls getters; their return values are ignored.
        List<String> passwordFields = recorder.record(form -> {
            form.getPassword();
            form.isPasswordsMatch();
        });
        assertEquals(List.of("password", "passwordsMatch"), passwordFields);

        HandlerMap<Form> handlerMap = new HandlerMap<>();
        Consumer<List<String>> nameHandler = messages -> { };
        Consumer<List<String>> passwordHandler = messages -> { };
        // record(Form::getName) yields ["name"].
        handlerMap.add(nameHandler, recorder.record(Form::getName));
        handlerMap.add(passwordHandler, passwordFields);

        Set<ConstraintViolation<Form>> violations = Validation.buildDefaultValidatorFactory().getValidator()
                .validate(new Form("anna", null, "x"));
        Map<Consumer<List<String>>, Set<ConstraintViolation<Form>>> sorted = handlerMap.sort(violations);

        // the name handler is still listed, with nothing to show, so it can clear an old error
        assertTrue(sorted.get(nameHandler).isEmpty());
        assertEquals(Set.of("password", "passwordsMatch"),
                sorted.get(passwordHandler).stream().map(v -> v.getPropertyPath().toString()).collect(java.util.stream.Collectors.toSet()));
    }
}
