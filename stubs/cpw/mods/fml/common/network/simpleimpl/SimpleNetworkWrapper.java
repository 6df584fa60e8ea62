// Stand-in for FML's SimpleNetworkWrapper (not available here)
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;

/**
 * A message sent to a player is written with toBytes into a buffer, read with fromBytes into a
 * new instance on the receiving side, and handed to the handler registered for it.
 */
public class SimpleNetworkWrapper {
    public final String name;
    private final Map<Class<?>, Class<?>> handlers = new HashMap<Class<?>, Class<?>>();
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();

    public SimpleNetworkWrapper(String name) { this.name = name; }

    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side side) {
        handlers.put(message, handler);
        discriminators.put(message, discriminator);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Class<?> handler = handlers.get(message.getClass());
        if (handler == null) throw new IllegalArgumentException("Unregistered message " + message.getClass());
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);
        try {
            if (buf.readByte() != discriminators.get(message.getClass())) throw new IllegalStateException("Bad discriminator");
            IMessage received = message.getClass().getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            ((IMessageHandler) handler.getDeclaredConstructor().newInstance()).onMessage(received, new MessageContext(Side.CLIENT));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            buf.release();
        }
    }
}
