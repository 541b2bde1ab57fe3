/*
 * Binds a fixed argument to a ConsumerTarget, so accept(request, response) calls invoke(argument,
 * request, response).
 */
package unnamed;

public final class ListenerBinding implements ArgumentConsumer {
    public final Object argument;
    public final ConsumerTarget consumer;

    public ListenerBinding(ConsumerTarget consumerTarget, Object obj) {
        this.consumer = consumerTarget;
        this.argument = obj;
    }

    @Override // unnamed.ArgumentConsumer
    public final void accept(Request request, Response response) {
        this.consumer.invoke(this.argument, request, response);
    }
}
