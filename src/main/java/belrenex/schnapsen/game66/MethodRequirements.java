/*
 * Carries parameter types and matching argument values as two arrays, stored and returned as given
 * without copying, paired by position.
 */
package belrenex.schnapsen.game66;

public class MethodRequirements {

    private Object[] parameters;
    private Class[] parameterTypes;

    public MethodRequirements(Class[] parameterTypes, Object[] parameters){
        this.parameterTypes = parameterTypes;
        this.parameters = parameters;
    }

    public Class[] getParameterTypes(){
        return parameterTypes;
    }

    public Object[] getParameters(){
        return parameters;
    }
}
