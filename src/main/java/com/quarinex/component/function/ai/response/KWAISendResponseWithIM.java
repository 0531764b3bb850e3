/*
 * A response model that extends KWAIRespModel with one content object, whose result is a list of
 * untyped maps. Callers read getContent and then getResult, and either may be null until its
 * setter runs.
 */
package com.quarinex.component.function.ai.response;

import com.quarinex.component.proguard.IProguardKeeper;

import java.util.List;
import java.util.Map;

public class KWAISendResponseWithIM extends KWAIRespModel implements IProguardKeeper {

    private ContectObj content;

    public ContectObj getContent() {
        return content;
    }

    public void setContent(ContectObj content) {
        this.content = content;
    }

    public static class ContectObj implements IProguardKeeper {

        /**
         * Keys and values are plain Objects, so each reader must cast entries to the types it
         * expects.
         */
        private List<Map<Object, Object>> result;

        public List<Map<Object, Object>> getResult() {
            return result;
        }

        public void setResult(List<Map<Object, Object>> result) {
            this.result = result;
        }
    }

}
