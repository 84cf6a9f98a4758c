/*
 * Makes listed friends and enemies glow in their status colour. Two HEAD injections into the
 * entity class share one lookup. When it yields a status, they cancel the game method and return
 * true for glowing and the status colour for the team colour. Other entities, players with status
 * NONE or no entry, and a disabled highlight toggle leave both methods to run as usual.
 */
package com.galmenex.mixin;

import com.galmenex.GalmeNexClient;
import com.galmenex.data.PlayerDataManager;
import com.galmenex.data.PlayerEntry;
import com.galmenex.data.PlayerStatus;

import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityMixin {

    // Подсвеченный игрок светится (isGlowing)...
    @Inject(method = "method_5851", at = @At("HEAD"), cancellable = true)
    private void galmenex$isGlowing(CallbackInfoReturnable<Boolean> cir) {
        galmenex$highlightStatus().ifPresent(status -> cir.setReturnValue(true));
    }

    // ...цветом своего статуса (getTeamColorValue)
    @Inject(method = "method_22861", at = @At("HEAD"), cancellable = true)
    private void galmenex$getTeamColorValue(CallbackInfoReturnable<Integer> cir) {
        galmenex$highlightStatus().ifPresent(status -> cir.setReturnValue(status.getColor()));
    }

    // Статус игрока из списка, если подсветка включена и он друг или враг
    @Unique
    private Optional<PlayerStatus> galmenex$highlightStatus() {
        // The cast through Object lets the pattern match compile inside a mixin that does not
        // itself extend the player type.
        if (!GalmeNexClient.isHighlightEnabled() || !((Object) this instanceof class_1657 player)) {
            return Optional.empty();
        }
        // Players are looked up by game profile name, and an absent entry gives an empty result,
        // so there is no highlight.
        return PlayerDataManager.getInstance().getPlayer(player.method_7334().getName())
                .map(PlayerEntry::getStatus)
                .filter(status -> status != PlayerStatus.NONE);
    }
}
